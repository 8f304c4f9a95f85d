/*
 * Serializable patient case record. It has string fields for identity, body measures, lifestyle,
 * medical history and the visit; one acmResult object; and three image lists whose elements are
 * PrescriptionListBean. Every string starts as "" and every list as an empty ArrayList, so a
 * freshly built bean reads as blank rather than null. acmResult alone has no default. Because the
 * bean is Serializable it can be carried as DrRecordVOBean's payload, but writing it only succeeds
 * if whatever is put into acmResult is serializable too.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 患者病历：基本情况、病史、就诊、处方检查医嘱的图片与辅助诊断结果
 */
public class PatientCaseVOBean implements Serializable {

    private String patientId = "";
    private String name = "";
    private String gender = "";
    private String age = "";
    /**
     * Age and its unit are kept apart as strings, with no conversion here.
     */
    private String ageUnit = "";
    /**
     * height and weight are free text, with no unit, numeric or range check.
     */
    private String height = "";
    private String weight = "";
    private String maritalStatus = "";
    private String pregnancy = "";
    /**
     * The lifestyle and history fields are single strings; this class neither splits nor validates
     * them.
     */
    private String smoke = "";
    private String drink = "";
    private String medicAllergys = "";
    private String pastDiseases = "";
    private String familyDiseases = "";
    private String hereditaryDiseases = "";
    private String description = "";
    private String doctorId = "";
    private String doctorName = "";
    private String hospitalName = "";
    private String department = "";
    /**
     * vistingTime, createDate and finishTime are text, and no parsing or ordering between them is
     * enforced.
     */
    private String vistingTime = "";
    private String createDate = "";
    private String finishTime = "";
    /**
     * The only field without a default, so getAcmResult returns null until setAcmResult is called.
     */
    private AmcResultBean acmResult;
    /**
     * The prescription, check and advice lists share one element type, an image URL plus an upload
     * time, and each starts as its own empty list.
     */
    private List<PrescriptionListBean> prescriptionList = new ArrayList<PrescriptionListBean>();
    private List<PrescriptionListBean> checkList = new ArrayList<PrescriptionListBean>();
    private List<PrescriptionListBean> adviceList = new ArrayList<PrescriptionListBean>();

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAgeUnit() {
        return ageUnit;
    }

    public void setAgeUnit(String ageUnit) {
        this.ageUnit = ageUnit;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getMedicAllergys() {
        return medicAllergys;
    }

    public void setMedicAllergys(String medicAllergys) {
        this.medicAllergys = medicAllergys;
    }

    public String getPastDiseases() {
        return pastDiseases;
    }

    public void setPastDiseases(String pastDiseases) {
        this.pastDiseases = pastDiseases;
    }

    public String getFamilyDiseases() {
        return familyDiseases;
    }

    public void setFamilyDiseases(String familyDiseases) {
        this.familyDiseases = familyDiseases;
    }

    public String getHereditaryDiseases() {
        return hereditaryDiseases;
    }

    public void setHereditaryDiseases(String hereditaryDiseases) {
        this.hereditaryDiseases = hereditaryDiseases;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getVistingTime() {
        return vistingTime;
    }

    public void setVistingTime(String vistingTime) {
        this.vistingTime = vistingTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public AmcResultBean getAcmResult() {
        return acmResult;
    }

    /**
     * Accepts null, which puts the field back to its unset state.
     */
    public void setAcmResult(AmcResultBean acmResult) {
        this.acmResult = acmResult;
    }

    /**
     * Returns the live list; adding or removing through it changes this bean.
     */
    public List<PrescriptionListBean> getPrescriptionList() {
        return prescriptionList;
    }

    /**
     * Replaces the list reference. Passing null makes later getPrescriptionList calls return null
     * instead of an empty list.
     */
    public void setPrescriptionList(List<PrescriptionListBean> prescriptionList) {
        this.prescriptionList = prescriptionList;
    }

    public List<PrescriptionListBean> getCheckList() {
        return checkList;
    }

    /**
     * Same as setPrescriptionList: the reference is replaced, and null drops the empty-list
     * default.
     */
    public void setCheckList(List<PrescriptionListBean> checkList) {
        this.checkList = checkList;
    }

    public List<PrescriptionListBean> getAdviceList() {
        return adviceList;
    }

    /**
     * Same rule for the advice list: null here makes getAdviceList return null.
     */
    public void setAdviceList(List<PrescriptionListBean> adviceList) {
        this.adviceList = adviceList;
    }
}
