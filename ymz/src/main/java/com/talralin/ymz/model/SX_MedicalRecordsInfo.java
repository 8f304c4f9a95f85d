/*
 * Holds one treatment record for display: who wrote it, the hospital and department, the text, the
 * date split into parts, and the attached pictures. year_and_month and day start empty and
 * pictures starts as an empty list, while every other field, time included, starts as null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条诊疗记录（Parse2MedicalRecordsModel 从 patientRecord/remarkList 解析）。newMonth 为 true 的记录开始一个新月份，
 * 列表在它上面显示 year_and_month。
 */
public class SX_MedicalRecordsInfo implements Serializable {

    private String id;
    private String patientId;
    private String doctor;
    private String record_content;
    private String hostital;
    private String department;
    /**
     * Defaults to false and is never computed here from year_and_month, so whoever fills the
     * records decides where a month begins, based on the order they are filled in.
     */
    private boolean newMonth;
    private String year_and_month = "";
    private String day = "";
    /**
     * Unlike day and year_and_month, time has no initial value and stays null until it is set.
     */
    private String time;
    /**
     * Starts as an empty list, so getPictures is not null unless setPictures is given null;
     * setPictures keeps the caller's list rather than a copy.
     */
    private List<Picture> pictures = new ArrayList<Picture>();
    private String source;
    private String uuid;
    private String recommandId;

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getRecord_content() {
        return record_content;
    }

    public void setRecord_content(String record_content) {
        this.record_content = record_content;
    }

    public String getHostital() {
        return hostital;
    }

    public void setHostital(String hostital) {
        this.hostital = hostital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public boolean isNewMonth() {
        return newMonth;
    }

    public void setNewMonth(boolean newMonth) {
        this.newMonth = newMonth;
    }

    public String getYear_and_month() {
        return year_and_month;
    }

    public void setYear_and_month(String year_and_month) {
        this.year_and_month = year_and_month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRecommandId(String recommandId) {
        this.recommandId = recommandId;
    }
}
