/*
 * Carries the string parameters for finishing a video consultation as eight fields with plain
 * getter and setter pairs, with no validation, conversion or rules between fields. Every field
 * starts as an empty string, so a value that was never set reads as "" rather than null, while a
 * setter given null stores null as is. Implementing Serializable lets an instance go through Java
 * serialization whole.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 结束视频问诊所需的参数实体类
 *
 */
public class VideoFinishBean implements Serializable {

    /**
     * Field order in the class body has no effect; valid, patientId and reservationId further down
     * use the same empty-string default.
     */
    private String amount = "";

    private String firstisit= "";

    private String timeOfAdvent= "";

    private String openSecond= "";

    private String videoDurationId= "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFirstisit() {
        return firstisit;
    }

    public void setFirstisit(String firstisit) {
        this.firstisit = firstisit;
    }

    public String getTimeOfAdvent() {
        return timeOfAdvent;
    }

    public void setTimeOfAdvent(String timeOfAdvent) {
        this.timeOfAdvent = timeOfAdvent;
    }

    public String getOpenSecond() {
        return openSecond;
    }

    public void setOpenSecond(String openSecond) {
        this.openSecond = openSecond;
    }

    public String getVideoDurationId() {
        return videoDurationId;
    }

    public void setVideoDurationId(String videoDurationId) {
        this.videoDurationId = videoDurationId;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    private String valid= "";

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    private String patientId= "";


    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    private String reservationId= "";
}
