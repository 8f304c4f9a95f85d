/*
 * Checks XCJsonParse and XCJsonBean together. Replies parse into nested beans and lists, and keys
 * match regardless of case. Missing or malformed values fall back to empty or default values.
 * toJson writes lower-case keys that parse back, and text of the wrong top-level shape parses to
 * null.
 */
package com.sytetix.android.fw.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parsing and key rules that every ymz parser reads replies through. */
@RunWith(RobolectricTestRunner.class)
public class XCJsonBeanTest {

    /**
     * One reply holds every value kind the getters must handle: a number, a numeric string, a
     * nested list and object, a JSON null, an array with a null element, and a mixed number and
     * string array.
     */
    private static final String REPLY = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":[{\"totalPages\":3,\"baseNumber\":\"2\","
            + "\"result\":[{\"id\":\"7\",\"isCheck\":true}],\"bankCard\":null,\"drugNames\":[\"a\",null,\"b\"],"
            + "\"charges\":[10,20.0,\"x\"],\"from\":{\"id\":\"p1\"}}]}";

    @Test
    public void parsesNestedObjectsAndArraysWithCaseInsensitiveKeys() {
        XCJsonBean bean = XCJsonParse.getJsonParseData(REPLY);
        assertEquals("0", bean.getString(XCJsonBean.CODE));
        XCJsonBean first = bean.getList("data").get(0);
        assertEquals(3, first.getInt("totalPages"));
        // Keys match without regard to case, and the number 3 reads back as the text "3" as well
        // as the int.
        assertEquals("3", first.getString("TOTALPAGES"));
        assertEquals("2", first.getString("basenumber"));
        assertTrue(first.getList("result").get(0).getBoolean("isCheck"));
        assertEquals("p1", first.getModel("from").getString("id"));
        // charges [10, 20.0, "x"] gives [10, 20]: 20.0 becomes 20 and the non-number "x" is left
        // out.
        assertEquals(Arrays.asList(10, 20), first.getIntegerList("charges"));
        // a json null is the text "null"; a null array element stays null
        assertEquals("null", first.get("bankCard").toString());
        assertEquals(Arrays.asList("a", null, "b"), first.get("drugNames"));
    }

    @Test
    public void missingKeysGiveEmptyValuesExceptWhereNullIsAsked() {
        XCJsonBean bean = XCJsonParse.getJsonParseData("{\"list\":[],\"n\":\"abc\"}");
        assertEquals("", bean.getString("nothing"));
        assertEquals("d", bean.getString("nothing", "d"));
        assertNull(bean.getModel("nothing"));
        assertTrue(bean.getList("nothing").isEmpty());
        assertNull(bean.getListIsNull("nothing"));
        assertTrue(bean.getListIsNull("list").isEmpty());
        // The text abc is not a number, so getInt falls back to 0, or to the given default 5.
        assertEquals(0, bean.getInt("n"));
        assertEquals(5, bean.getInt("n", 5));
        assertFalse(bean.getBoolean("nothing"));
        assertTrue(bean.getBoolean("nothing", true));
    }

    @Test
    public void toJsonWritesLowerCaseKeysThatParseBack() throws Exception {
        XCJsonBean bean = new XCJsonBean();
        bean.set("baseNumber", "2");
        bean.setBoolean("isOpen", true);
        List<XCJsonBean> children = new ArrayList<XCJsonBean>();
        XCJsonBean child = new XCJsonBean();
        child.set("cycleDateUnit", "天");
        children.add(child);
        // toJson writes the key List, with its capital L, as list.
        bean.set("List", children);
        JSONObject json = new JSONObject(bean.toJson());
        assertEquals("2", json.get("basenumber"));
        assertFalse(json.has("baseNumber"));
        assertEquals("天", json.getJSONArray("list").getJSONObject(0).get("cycledateunit"));
        XCJsonBean back = XCJsonParse.getJsonParseData(bean.toJson());
        // Parsing the written text back restores booleans and nested lists, which can still be
        // read with any key case.
        assertTrue(back.getBoolean("ISOPEN"));
        assertEquals("天", back.getList("list").get(0).getString("cycleDateUnit"));
    }

    @Test
    public void textThatIsNotTheAskedShapeParsesToNull() {
        // getJsonParseData wants an object, so a top-level array or non-JSON text gives null.
        assertNull(XCJsonParse.getJsonParseData("[{\"a\":1}]"));
        assertNull(XCJsonParse.getJsonParseData("not json"));
        assertNull(XCJsonParse.getJsonParseData(""));
        assertNull(XCJsonParse.getJsonListParseData("{\"a\":1}"));
        // getJsonListParseData wants an array; its first element, an object, reads as a bean even
        // though a plain number follows it.
        assertEquals("1", XCJsonParse.getJsonListParseData("[{\"a\":1},2]").get(0).getString("a"));
    }
}
