/*
 * Serializable holder of one received message's text and its receive time, both strings that start
 * as "" rather than null.
 */
package com.talralin.ymz.db.mqttlog;

import java.io.Serializable;

/**
 * 一条收到的 mqtt 消息：原始 json 与收到的时间（毫秒）
 */
public class MqttLogModel implements Serializable {

    private String msg = "";
    private String time = "";

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
