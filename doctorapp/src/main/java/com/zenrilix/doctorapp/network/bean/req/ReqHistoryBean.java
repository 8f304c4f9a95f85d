/*
 * Holds the body of a history request. Gson in BackendTask writes its three fields as JSON under
 * these names, so renaming a field changes what the server receives.
 */
package com.zenrilix.doctorapp.network.bean.req;

/**
 * A page of a conversation's history: how many messages, the conversation (the other party's IM id)
 * and the cursor, empty for the newest page, else the nextObjectId of the page before.
 */
public class ReqHistoryBean {
    private int count;
    private String fromId;
    private String msgTime;

    public ReqHistoryBean(int count, String fromId, String msgTime) {
        this.count = count;
        this.fromId = fromId;
        this.msgTime = msgTime;
    }

    public int getCount() {
        return count;
    }

    public String getFromId() {
        return fromId;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
