/*
 * Holds one notice about confirming a recommendation: the session it belongs to with its begin and
 * end times, the doctor and patient ids, the notice time, and two linked ids, requireId and
 * recommedId. All eight are strings that start empty, so a notice missing a value reads as empty
 * text rather than null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 确认续方推荐单的通知（已废弃）
 */
public class XC_NotifyConfirmMedicineModel implements Serializable {

    private String sessionId = "";
    /**
     * Begin and end times are stored as text, so a caller has to parse them before comparing them
     * or working out how long the session lasted.
     */
    private String beginTime = "";
    private String endTime = "";
    private String doctorId = "";
    private String patientId = "";
    private String time = "";
    private String requireId = "";
    private String recommedId = "";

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRequireId() {
        return requireId;
    }

    public void setRequireId(String requireId) {
        this.requireId = requireId;
    }

    public String getRecommedId() {
        return recommedId;
    }

    public void setRecommedId(String recommedId) {
        this.recommedId = recommedId;
    }
}
