package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for HuanXin (Easemob) IM's message: type, direction, time, body, addressee and attributes. */
public class EMMessage {

    public enum Type { TXT, IMAGE, VOICE, FILE }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private final Direct direct;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, JSONObject> attributes = new HashMap<>();

    EMMessage(Type type, Direct direct, String to, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, Direct.SEND, username, new EMTextMessageBody(content));
    }

    /**
     * sendOriginalImage is ignored here; in HuanXin, false sends a compressed copy of the picture
     * instead of the original.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, Direct.SEND, username, new EMImageMessageBody(new File(filePath)));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return new EMMessage(Type.VOICE, Direct.SEND, username, new EMVoiceMessageBody(new File(filePath), timeLength));
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        JSONObject value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        JSONObject value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("no attribute " + key);
        }
        return value;
    }
}
