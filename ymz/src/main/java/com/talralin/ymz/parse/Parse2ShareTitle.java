/*
 * Reads a share title from a JSON string whose other field holds another JSON string containing
 * title. The fixed default title is used when parsing fails, either key is missing, or the title
 * is blank.
 */
package com.talralin.ymz.parse;

import com.sytetix.android.fw.general.util.UtilString;

import org.json.JSONObject;

public class Parse2ShareTitle {
    public static String parse(String other) {

        String title = "石榴云医";
        try {
            JSONObject jsonObject = new JSONObject(other);
            String other01 = jsonObject.getString("other");
            JSONObject jsonObject01 = new JSONObject(other01);

            title = jsonObject01.getString("title");
            if (UtilString.isBlank(title)) {
                title = "石榴云医";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return title;
    }
}
