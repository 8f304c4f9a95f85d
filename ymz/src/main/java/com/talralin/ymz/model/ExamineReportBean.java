/*
 * Carries one examination report: the patient's name, sex and age, the check time, the report text
 * and the report address, each kept as a plain string. Every field starts as an empty string, so a
 * report read before its setters run shows blanks rather than null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 体检报告：患者、检查时间、内容与报告地址
 */
public class ExamineReportBean implements Serializable {

    private String patientName = "";
    private String patientSex = "";
    /**
     * Age is kept as text, so any unit or format in it stays exactly as received; nothing here
     * parses or checks it.
     */
    private String patientAge = "";
    private String checkTime = "";
    private String content = "";
    private String reportUrl = "";

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
