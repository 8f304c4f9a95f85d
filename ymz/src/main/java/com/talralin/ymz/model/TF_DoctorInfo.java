/*
 * Gathers a doctor's profile into one Serializable object: identity (id, name, gender, phone),
 * workplace (title, hospital, department, city, business area, partner), and a parent contact's
 * name and phone. Every field starts as an empty string, so a reader sees empty text, not null,
 * for any value never set.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 医生资料，发给在线客服（环信）的扩展信息
 */
public class TF_DoctorInfo implements Serializable {

    /**
     * The doctor id is a string, so leading zeros or letters in an id are kept exactly as
     * received.
     */
    private String doctorId = "";
    private String doctorName = "";
    private String gender = "";
    private String phone = "";
    private String title = "";
    private String hospital = "";
    private String department = "";
    /**
     * cityName and businessArea are plain text; nothing here checks them against the hospital or
     * department.
     */
    private String cityName = "";
    private String businessArea = "";
    /**
     * partnerName, parentName and parentPhone are stored apart from the doctor's own name and
     * phone; none of them is copied from another field, so each must be set on its own.
     */
    private String partnerName = "";
    private String parentName = "";
    private String parentPhone = "";

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }
}
