/*
 * Turns json text into XCJsonBean trees: objects become beans, arrays become ArrayLists, and every
 * other value becomes its text. Both public entry points trim the input and read the first json
 * value. They return null on empty text, on a value of the wrong kind, or on any parse error.
 */
package com.sytetix.android.fw.general.jsonxml;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * json 文本 -> XCJsonBean
 */
public class XCJsonParse {

    /** 一个 json 对象；文本为空或不是对象时返回 null */
    public static XCJsonBean getJsonParseData(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // Only the first value is read; text after it is not checked.
            Object value = new JSONTokener(json.trim()).nextValue();
            return value instanceof JSONObject ? toBean((JSONObject) value) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** 一个 json 对象数组；文本为空或不是数组时返回 null */
    public static List<XCJsonBean> getJsonListParseData(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            Object value = new JSONTokener(json.trim()).nextValue();
            if (!(value instanceof JSONArray)) {
                return null;
            }
            List<XCJsonBean> list = new ArrayList<XCJsonBean>();
            // Array elements that are not objects are dropped, so [{"a":1},2] gives a list of one
            // bean.
            for (Object o : toList((JSONArray) value)) {
                if (o instanceof XCJsonBean) {
                    list.add((XCJsonBean) o);
                }
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public static XCJsonBean toBean(JSONObject object) {
        XCJsonBean bean = new XCJsonBean();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // Keys are lowercased by set, so a key that differs only in case overwrites the one
            // set before it.
            bean.set(k, toValue(object.opt(k)));
        }
        return bean;
    }

    private static ArrayList<Object> toList(JSONArray array) {
        ArrayList<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object o = toValue(array.opt(i));
            // A json null slot in an array stays a Java null, while a json null inside an object
            // is kept as the text "null".
            list.add("null".equals(o) && array.isNull(i) ? null : o);
        }
        return list;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toBean((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        // Scalars keep only their text: 12 becomes "12", true becomes "true", and json null
        // becomes "null".
        return String.valueOf(value);
    }
}
