/*
 * Serializable value object holding, as strings, the sixteen prescription header values named in
 * the field comments: patient, doctor, pharmacist, diagnosis, timing and signature settings. Every
 * field is public and also has a plain getter and setter with no checks, so callers may use either
 * path, and a setter given null stores null. Text fields start as empty strings, while the two
 * time fields and the two flag fields start as "0", so a fresh instance never yields null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * Serializable works here without extra code because every field is a String.
 */
public class RecomBean implements Serializable {
    public String chronicDisease = "";// 慢病
    public String departmentName = "";// 科室
    public String diagnosis = "";// 主要诊断
    public String doctorName = "";// 医生姓名
    public String expireDesc = "";// 处方过期时间
    public String patientAge = "";// 病人年龄
    public String patientGender = "";// 病人性别
    public String patientName = "";// 病人名字
    /**
     * Kept as a string whose default is "0" rather than empty, so a numeric parse of an unset
     * value gives zero instead of failing on an empty string.
     */
    public String pharmacistAuditTime = "0";// 审方时间
    /**
     * Same string form and "0" default as pharmacistAuditTime above.
     */
    public String recomTime = "0";// 出处方时间
    public String pharmacistName = "";// 审方药师姓名
    public String serialNumber = "";// 处方号
    /**
     * A flag kept as the text "0" or "1", not a boolean, so it has to be compared as a string; the
     * default "0" leaves it off until set.
     */
    public String showDoctorSignature = "0";// 0或1是否显示开处方医师签字
    /**
     * Same "0"/"1" string flag as showDoctorSignature, defaulting to off, and paired with
     * signatureContent below.
     */
    public String showPharmacistSignature = "0";// 0或1是否显示密钥
    public String signatureContent = "";// 密钥
    public String title = "";// 处方标头

    public String getChronicDisease() {
        return chronicDisease;
    }

    public void setChronicDisease(String chronicDisease) {
        this.chronicDisease = chronicDisease;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getExpireDesc() {
        return expireDesc;
    }

    public void setExpireDesc(String expireDesc) {
        this.expireDesc = expireDesc;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPharmacistAuditTime() {
        return pharmacistAuditTime;
    }

    public void setPharmacistAuditTime(String pharmacistAuditTime) {
        this.pharmacistAuditTime = pharmacistAuditTime;
    }

    public String getRecomTime() {
        return recomTime;
    }

    public void setRecomTime(String recomTime) {
        this.recomTime = recomTime;
    }

    public String getPharmacistName() {
        return pharmacistName;
    }

    public void setPharmacistName(String pharmacistName) {
        this.pharmacistName = pharmacistName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getShowDoctorSignature() {
        return showDoctorSignature;
    }

    /**
     * No validation: any string, including values other than "0" or "1", or null, is stored as
     * given.
     */
    public void setShowDoctorSignature(String showDoctorSignature) {
        this.showDoctorSignature = showDoctorSignature;
    }

    public String getShowPharmacistSignature() {
        return showPharmacistSignature;
    }

    public void setShowPharmacistSignature(String showPharmacistSignature) {
        this.showPharmacistSignature = showPharmacistSignature;
    }

    public String getSignatureContent() {
        return signatureContent;
    }

    public void setSignatureContent(String signatureContent) {
        this.signatureContent = signatureContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
