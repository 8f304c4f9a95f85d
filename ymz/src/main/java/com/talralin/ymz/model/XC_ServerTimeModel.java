/*
 * Holds the server's current time, a status and an end time from one reply, all as strings that
 * start empty.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 会话的服务器时间与状态（serverTimeAndStatus 的回复）
 */
public class XC_ServerTimeModel implements Serializable {

    /**
     * Because sysTime comes from the server, comparing it with endTime does not depend on the
     * device clock; the caller must parse both first.
     */
    private String sysTime = "";
    private String status = "";
    private String endTime = "";

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
