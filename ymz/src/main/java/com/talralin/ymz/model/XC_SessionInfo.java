/*
 * Holds a session's id, begin and end times, pay type and life-cycle state as strings that start
 * empty.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 与患者最近的一次会话
 */
public class XC_SessionInfo implements Serializable {

    private String sessionId = "";
    /**
     * Times stay unparsed, so an endTime that was never set reads as empty text rather than as a
     * time.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * payType and sessionLifeCycle are codes stored as text. This class defines no values for
     * them, so callers compare against the exact strings they expect.
     */
    private String payType = "";
    private String sessionLifeCycle = "";

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSessionLifeCycle() {
        return sessionLifeCycle;
    }

    public void setSessionLifeCycle(String sessionLifeCycle) {
        this.sessionLifeCycle = sessionLifeCycle;
    }
}
