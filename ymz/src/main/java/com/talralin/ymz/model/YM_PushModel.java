/*
 * Holds a message id and a patient id. Both start as empty strings, so the getters return ""
 * rather than null until a setter is given null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 宣教已读的通知：消息 id 与患者 id
 */
public class YM_PushModel implements Serializable {

    private String messageId = "";
    private String patientId = "";

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
