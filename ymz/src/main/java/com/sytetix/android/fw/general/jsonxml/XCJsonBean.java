/*
 * Holds one parsed json object as an ordered map from lowercased key to value; XCJsonParse fills
 * it and typed getters read it. The getters do not throw on missing or wrongly typed values: text
 * getters give "", numbers give 0 or a default, lists give an empty list and objects give null.
 * toJSONObject and toJson turn the tree back into org.json objects and text.
 */
package com.sytetix.android.fw.general.jsonxml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 一个 json 对象。键一律以小写保存和查找（"baseNumber" 与 "basenumber" 是同一个键，toJson() 写出小写键）。
 * 值：对象为 XCJsonBean，数组为 ArrayList（元素为 XCJsonBean 或文本），其余为文本（json null 为 "null"）。
 */
public class XCJsonBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CODE = "code";
    public static final String MSG = "msg";

    /**
     * Insertion order is kept, so toJson writes keys in the order they were set.
     */
    private final LinkedHashMap<String, Object> paraMap = new LinkedHashMap<String, Object>();

    private static String key(String key) {
        return key == null ? null : key.toLowerCase(Locale.ENGLISH);
    }

    public Map<String, Object> getParaMap() {
        return paraMap;
    }

    public boolean containsKey(String key) {
        return paraMap.containsKey(key(key));
    }

    public Object get(String key) {
        return paraMap.get(key(key));
    }

    public void set(String key, Object value) {
        paraMap.put(key(key), value);
    }

    public void setString(String key, String value) {
        set(key, value);
    }

    public void setBoolean(String key, boolean value) {
        set(key, String.valueOf(value));
    }

    /** 文本值；没有这个键时为 "" */
    public String getString(String key) {
        // Objects and arrays come back as their json text, not as their Java form.
        Object value = get(key);
        if (value == null) {
            return "";
        }
        if (value instanceof XCJsonBean) {
            return ((XCJsonBean) value).toJson();
        }
        if (value instanceof List) {
            return toJsonArray((List<?>) value).toString();
        }
        return String.valueOf(value);
    }

    /** 文本值；没有这个键时为 def */
    public String getString(String key, String def) {
        return containsKey(key) ? getString(key) : def;
    }

    public int getInt(String key) {
        // Goes through getLong and casts, so a value beyond int range wraps: "3000000000" gives
        // -1294967296.
        return (int) getLong(key);
    }

    /** 数值；没有这个键或不是数时为 def */
    public int getInt(String key, int def) {
        // A missing key gives "", which fails to parse and so returns def; "12.7" gives 12.
        String s = getString(key).trim();
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 数值；没有或不是数时为 0（"12.0" 得 12） */
    public long getLong(String key) {
        String s = getString(key).trim();
        try {
            // Whole numbers parse directly; text such as "12.0" or "1e3" falls back to the double
            // parse and is cut toward zero.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** "true"/"1" 为真，"false"/"0" 为假，其它（包括没有这个键）为 def */
    public boolean getBoolean(String key, boolean def) {
        String s = getString(key).trim();
        // Only true and false (in any case) and "1" and "0" are recognised; "yes" or "" returns
        // def.
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
            return false;
        }
        return def;
    }

    /** 子对象；没有或不是对象时为 null */
    public XCJsonBean getModel(String key) {
        Object value = get(key);
        return value instanceof XCJsonBean ? (XCJsonBean) value : null;
    }

    /** 对象数组；没有或不是数组时为空表（不为 null） */
    @SuppressWarnings("unchecked")
    public List<XCJsonBean> getList(String key) {
        Object value = get(key);
        if (value instanceof List) {
            // Returns the stored list itself, so changes to it change this bean; its elements are
            // whatever the array held, text or null included.
            return (List<XCJsonBean>) value;
        }
        // A fresh empty list that is not stored under the key.
        return new ArrayList<XCJsonBean>();
    }

    /** 同 getList，另把数组里不是对象的元素滤掉 */
    public List<XCJsonBean> optList(String key) {
        List<XCJsonBean> result = new ArrayList<XCJsonBean>();
        Object value = get(key);
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                if (o instanceof XCJsonBean) {
                    result.add((XCJsonBean) o);
                }
            }
        }
        return result;
    }

    /** 对象数组；没有这个键（还没有取过数据）时为 null，空数组为空表 */
    @SuppressWarnings("unchecked")
    public List<XCJsonBean> getListIsNull(String key) {
        Object value = get(key);
        // Tells a missing key (null) apart from an empty array (empty list).
        return value instanceof List ? (List<XCJsonBean>) value : null;
    }

    /** 文本数组；没有时为空表 */
    public List<String> getStringList(String key) {
        List<String> result = new ArrayList<String>();
        Object value = get(key);
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                // Null elements stay null; getIntegerList then skips them because parsing them
                // throws.
                result.add(o == null ? null : (o instanceof XCJsonBean ? ((XCJsonBean) o).toJson() : String.valueOf(o)));
            }
        }
        return result;
    }

    /** 整数数组；不是整数的元素跳过 */
    public List<Integer> getIntegerList(String key) {
        List<Integer> result = new ArrayList<Integer>();
        for (String s : getStringList(key)) {
            try {
                // "3.9" becomes 3; text that is not a number is dropped, so the result can be
                // shorter than the array.
                result.add((int) Double.parseDouble(s));
            } catch (Exception e) {
                // 不是数
            }
        }
        return result;
    }

    public JSONObject toJSONObject() {
        JSONObject o = new JSONObject();
        // A JSONException from put ends the loop, so the object holds only the keys put before it.
        try {
            for (Map.Entry<String, Object> e : paraMap.entrySet()) {
                o.put(e.getKey(), toJsonValue(e.getValue()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    private static Object toJsonValue(Object value) {
        // The text "null", which XCJsonParse stores for json null, is written back as json null; a
        // real string "null" is written as null too.
        if (value == null || "null".equals(value)) {
            return JSONObject.NULL;
        }
        if (value instanceof XCJsonBean) {
            return ((XCJsonBean) value).toJSONObject();
        }
        if (value instanceof List) {
            return toJsonArray((List<?>) value);
        }
        // Numbers and booleans stored through set keep their json type; anything else becomes a
        // json string, so a parsed 12 is written back as "12".
        if (value instanceof Number || value instanceof Boolean) {
            return value;
        }
        return String.valueOf(value);
    }

    private static JSONArray toJsonArray(List<?> list) {
        JSONArray a = new JSONArray();
        for (Object o : list) {
            a.put(toJsonValue(o));
        }
        return a;
    }

    public String toJson() {
        return toJSONObject().toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
