package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 电子病历消息（10005）的内容
 */
public class ChatModelMedicalRecord implements Serializable, Cloneable {

    private String medicalRecordId = "";
    private String patientName = "";
    private String gender = "";
    private String age = "";
    private String mainComplaint = "";
    private String diagnosis = "";
    private String doctorsSummary = "";
    private String auditDesc = "";
    private String checkingStatus = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getMedicalRecordId() {
        return UtilString.nullToEmpty(medicalRecordId);
    }

    public void setMedicalRecordId(String medicalRecordId) {
        this.medicalRecordId = medicalRecordId;
    }

    public String getPatientName() {
        return UtilString.nullToEmpty(patientName);
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getGender() {
        return UtilString.nullToEmpty(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return UtilString.nullToEmpty(age);
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMainComplaint() {
        return UtilString.nullToEmpty(mainComplaint);
    }

    public void setMainComplaint(String mainComplaint) {
        this.mainComplaint = mainComplaint;
    }

    public String getDiagnosis() {
        return UtilString.nullToEmpty(diagnosis);
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getDoctorsSummary() {
        return UtilString.nullToEmpty(doctorsSummary);
    }

    public void setDoctorsSummary(String doctorsSummary) {
        this.doctorsSummary = doctorsSummary;
    }

    public String getAuditDesc() {
        return UtilString.nullToEmpty(auditDesc);
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public String getCheckingStatus() {
        return UtilString.nullToEmpty(checkingStatus);
    }

    public void setCheckingStatus(String checkingStatus) {
        this.checkingStatus = checkingStatus;
    }
}
