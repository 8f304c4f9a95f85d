package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMMessage: a custom message with its receiver once sent. */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final V2TIMCustomElem customElem;
    String userID;
    String groupID;

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.customElem = customElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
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
