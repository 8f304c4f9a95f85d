/*
 * Represents a selectable patient row with a checked flag plus name, order amount, id, avatar,
 * gender, letter and age strings. Every string starts empty and isCheck starts false, but setters
 * store null unchanged.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class CheckPatientBean implements Serializable{

    private String patientName = "";
    /**
     * Kept as text, so any arithmetic on the amount needs parsing by the caller.
     */
    private String payAmount = "";//订单金额

    private String patientId = "";

    /**
     * Selection state changed through setCheck; it starts false, so a new row is unchecked.
     */
    private boolean isCheck = false;

    /**
     * These four fields are protected, so subclasses and classes in this package can read them
     * directly as well as through the getters.
     */
    protected String patientImgHead = "";
    protected String patientGender = "";
    protected String patientLetter = "";
    protected String patientAge = "";


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientImgHead() {
        return patientImgHead;
    }

    public void setPatientImgHead(String patientImgHead) {
        this.patientImgHead = patientImgHead;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientLetter() {
        return patientLetter;
    }

    public void setPatientLetter(String patientLetter) {
        this.patientLetter = patientLetter;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }
}
