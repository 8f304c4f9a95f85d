/*
 * Holds one session-end notice: the session id, its begin and end times, the relation between
 * doctor and patient, and both ids. Every field starts as an empty string.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 会话结束的通知
 */
public class XC_NotifySessionEndModel implements Serializable {

    private String sessionId = "";
    /**
     * Times stay as received strings, so the order of events or the session's length can be found
     * only after a caller parses them.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * The relation is free text here; the class defines no values for it and never derives it from
     * the two ids.
     */
    private String relation = "";
    private String doctorId = "";
    private String patientId = "";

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

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
