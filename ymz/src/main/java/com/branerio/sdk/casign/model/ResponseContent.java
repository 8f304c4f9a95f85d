/*
 * Parses a CA reply into its code, message and content text; callers check isSuccess before
 * reading content.
 */
package com.branerio.sdk.casign.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CA server's reply: {"code":0,"message":"…","content":{…}}. Code 0 is success; content is kept as
 * JSON text for the caller to read into its model.
 */
public class ResponseContent {

    public static final int SUCCESS = 0;

    private int code;
    private String message;
    private String content;

    public static ResponseContent parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ResponseContent response = new ResponseContent();
        // A missing code, or one not readable as a number, becomes -1, so such a reply never
        // counts as success.
        response.code = object.optInt("code", -1);
        response.message = object.optString("message", "");
        Object content = object.opt("content");
        // Only an object, array or string is kept: {"content":{"uuid":"a"}} gives the text
        // {"uuid":"a"}, while a number, boolean, JSON null or absent content leaves content null.
        if (content instanceof JSONObject || content instanceof JSONArray || content instanceof String) {
            response.content = content.toString();
        }
        return response;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }
}
