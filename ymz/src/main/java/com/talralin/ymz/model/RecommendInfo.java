/*
 * Serializable prescription-recommendation record with the same patient, doctor, pharmacist and
 * signature fields as RecipeBean. It adds an age unit, a total price, invalidation fields, a
 * hospital seal URL, an origin string, a checked-medication name, a draft-box request flag and a
 * list of DrugBean entries. Most fields are public and also have get/set pairs, so callers reach
 * the same value either way. The invalidation, seal, origin, check-name and draft-box fields are
 * private and are reached only through their accessors. No method validates or converts any value.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendInfo implements Serializable {
    /**
     * chronicDisease :
     * departmentName :
     * diagnosis :
     * doctorName :
     * expireDesc : 24小时有效
     * patientAge : 22
     * patientGender : 男
     * patientName :
     * pharmacistAuditTime : 1499928740000
     * pharmacistName :
     * serialNumber : 6cdf571ab0dd2399b32947690cf77372
     * showDoctorSignature : 1
     * showPharmacistSignature : 1
     * signatureContent :
     * title : 处方笺
     */

    public String chronicDisease = "";
    public String departmentName = "";
    public String diagnosis = "";
    public String doctorName = "";
    public String expireDesc = "";
    public String patientAge = "";
    public String patientAgeUnit = "";
    public String patientGender = "";
    public String patientName = "";
    /**
     * Fields holding numbers in string form (times, price, signature and invalidation values)
     * default to "0" and text fields default to empty, so no string field starts null.
     */
    public String pharmacistAuditTime = "0";
    public String recomTime = "0";
    public String pharmacistName = "";
    public String serialNumber = "";
    public String showDoctorSignature = "0";
    public String showPharmacistSignature = "0";
    public String signatureContent = "";
    public String title = "";
    public String doctorAuditTime = "0";
    /**
     * Kept as a string like every other amount here; this class does no arithmetic on it.
     */
    public String totalPrice = "0";
    public String recommendId = "";
    private String checkMedicationName = "";
    private String showInvalidBtn = "0";
    private String invalidTime = "0";
    private String invalid = "0";
    private String hospitalSealUrl = "";
    private String originRecom = "";
    /**
     * The only boolean field, defaulting to false. Its accessors use the isX/setX form:
     * isRequestDraftBox and setRequestDraftBox.
     */
    private boolean isRequestDraftBox = false;

    /**
     * amount : 5
     * annotation : 肝功能不全者禁用，中度肾功能不全、老年人慎用，出现头晕等为本品特殊不良反应，应密切观察患者，定期检测血糖、肝功能、血象。本品需在空腹或餐前用，用药期间避免饮酒，术前3日及术后3日禁用，用于磺胺和二甲双胍过敏者禁用。
     * au : 片
     * auId : 840491
     * createdAt : 2017-02-23 20:15
     * discount : 0
     * drugType : 1
     * drugUnit : 片
     * expand : {"actId":"0","activityType":"0","batchId":"0","batchNum":"0","premiums":null}
     * firstNum : 5
     * firstUnit : 片
     * flagWest : 1
     * isPlanMedication : 2
     * isShowAuButton : 0
     * isShowNotifyButton : 0
     * isSuicideItem : 0
     * medicationId : 20504405
     * medicationNo : 1436573
     * medicationTitle : 盐酸二甲双胍片(格华止)[0.5g*30]
     * newAmount :
     * notifyCode :
     * notifyDesc :
     * notifyLink :
     * price : 10.53
     * rate : 5
     * spec : 0.5g*30
     * tips :
     * totalPrice : 52.65
     * dosage : 2
     */

    public List<DrugBean> drugInfoBean = new ArrayList<>();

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

    /**
     * Any text is accepted as the age. The unit is held apart in patientAgeUnit, so showing an age
     * needs both values.
     */
    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientAgeUnit() {
        return patientAgeUnit;
    }

    public void setPatientAgeUnit(String patientAgeUnit) {
        this.patientAgeUnit = patientAgeUnit;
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

    /**
     * Time values stay strings; this class never parses or formats them.
     */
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
     * The signature flags are held as text, and nothing here parses them.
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

    public String getDoctorAuditTime() {
        return doctorAuditTime;
    }

    public void setDoctorAuditTime(String doctorAuditTime) {
        this.doctorAuditTime = doctorAuditTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Sets only this record's total. Nothing here sums the DrugBean entries, so the caller keeps
     * the total and the list in step.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    /**
     * Returns the public list itself, so adding to the result changes this record.
     */
    public List<DrugBean> getDrugInfoBean() {
        return drugInfoBean;
    }

    /**
     * Stores the given reference as is, with no copy and no null check. Unlike
     * RecipeBean.setDrugBeans, there is no check map to rebuild.
     */
    public void setDrugInfoBean(List<DrugBean> drugInfoBean) {
        this.drugInfoBean = drugInfoBean;
    }

    public String getCheckMedicationName() {
        return checkMedicationName;
    }

    /**
     * A single name string, separate from the drug list; nothing here ties it to an entry of
     * drugInfoBean.
     */
    public void setCheckMedicationName(String checkMedicationName) {
        this.checkMedicationName = checkMedicationName;
    }

    public String getShowInvalidBtn() {
        return showInvalidBtn;
    }

    public void setShowInvalidBtn(String showInvalidBtn) {
        this.showInvalidBtn = showInvalidBtn;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getInvalid() {
        return invalid;
    }

    /**
     * Stored as given. No link is kept between invalid, invalidTime and showInvalidBtn, so callers
     * set each one themselves.
     */
    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }

    public String getHospitalSealUrl() {
        return hospitalSealUrl;
    }

    /**
     * Stored as given with no URL check; empty by default.
     */
    public void setHospitalSealUrl(String hospitalSealUrl) {
        this.hospitalSealUrl = hospitalSealUrl;
    }

    public String getOriginRecom() {
        return originRecom;
    }

    public boolean isRequestDraftBox() {
        return isRequestDraftBox;
    }

    public void setRequestDraftBox(boolean requestDraftBox) {
        isRequestDraftBox = requestDraftBox;
    }

    /**
     * Pairs with getOriginRecom even though it sits after the draft-box accessors. It stores the
     * string unchanged.
     */
    public void setOriginRecom(String originRecom) {
        this.originRecom = originRecom;
    }
}
