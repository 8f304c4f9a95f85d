package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMMessage: a custom or a text message with its receiver once sent. */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final V2TIMCustomElem customElem;
    private final V2TIMTextElem textElem;
    String userID;
    String groupID;

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.customElem = customElem;
        this.textElem = null;
    }

    V2TIMMessage(V2TIMTextElem textElem) {
        this.customElem = null;
        this.textElem = textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** The receiver of a one-to-one message. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group message. */
    public String getGroupID() {
        return groupID;
    }
}
