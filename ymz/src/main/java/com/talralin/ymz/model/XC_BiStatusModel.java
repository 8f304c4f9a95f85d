/*
 * Holds one int result that starts at 0, so the switch reads as off until a reply sets it to 1.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 聊天 bi 的开关（mqttChatBi 接口的 result：1 为开）
 */
public class XC_BiStatusModel implements Serializable {

    private int result = 0;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
