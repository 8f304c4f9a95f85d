/*
 * Serializable prescription model: string fields for the patient, doctor, pharmacist, signature
 * flags and audit times, a diagnosis list, and a drug list kept in step with a map from drug id to
 * a checked flag. Most members are plain accessors. setDrugBeans is the one method with logic: it
 * replaces the drug list and rebuilds the map so each new drug starts checked. The map and both
 * lists are handed to callers by reference through their getters.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeBean implements Serializable {
    /**
     * recommendId : 5092
     * id : 10010799501
     */
    private String id = "";

    /**
     * chronicDisease :
     * departmentName :
     * diagnosis :
     * doctorName :
     * expireDesc : 24小时有效
     * patientAge : 1
     * patientGender : 女
     * patientName :
     * pharmacistAuditTime : 1493290404000
     * pharmacistName :
     * serialNumber : 0dca3a2cfdca04fd549c35da4dcaeb20
     * showDoctorSignature : 1
     * showPharmacistSignature : 1
     * signatureContent :
     * title : 处方笺
     */
    private String chronicDisease = "";
    private String departmentName = "";
    private String diagnosis = "";
    private String doctorName = "";
    private String expireDesc = "";
    private String patientAge = "";
    private String patientGender = "";
    private String patientName = "";
    /**
     * The audit and recommendation times and the two signature flags default to the string "0"
     * rather than empty, so they hold a value even when never set.
     */
    private String pharmacistAuditTime = "0";
    private String recomTime = "0";
    private String pharmacistName = "";
    private String serialNumber = "";
    private String showDoctorSignature = "0";
    private String showPharmacistSignature = "0";
    private String signatureContent = "";
    private String title = "";
    private String doctorAuditTime = "0";
    private String recommendId = "";

    /**
     * Keyed by DrugBean id. setDrugBeans resets it to one true entry per drug, and callers may
     * flip values through getCheckMap.
     */
    private Map<String,Boolean> checkMap;

    private List<DiagnoseBean> diagnosisList;
    /**
     * Created once in the constructor and never reassigned. setDrugBeans fills this same list in
     * place, so a reference from getDrugBeans stays current.
     */
    private ArrayList<DrugBean> mDrugBeans;
    public RecipeBean() {
        this.diagnosisList = new ArrayList<>();
        this.checkMap = new HashMap<>();
        this.mDrugBeans = new ArrayList<>();
    }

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

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public List<DiagnoseBean> getDiagnosisList() {
        return diagnosisList;
    }

    public void setDiagnosisList(List<DiagnoseBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    /**
     * Returns the live list; adding or removing through it leaves checkMap untouched.
     */
    public ArrayList<DrugBean> getDrugBeans() {
        return mDrugBeans;
    }

    /**
     * Acts only when the new list differs from the current one by list equality. An equal list,
     * including the very object getDrugBeans returned, is ignored, so existing check states
     * survive. Otherwise both list and map are cleared, and a null argument leaves them empty.
     * Elements are copied into the owned list, so later edits to the argument do not reach this
     * bean. Example: drugs with ids a, b, a give a list of three entries and the map {a=true,
     * b=true}.
     */
    public void setDrugBeans(ArrayList<DrugBean> drugBeans) {
        if(!mDrugBeans.equals(drugBeans)) {
            mDrugBeans.clear();
            checkMap.clear();
            if(drugBeans!=null){
                mDrugBeans.addAll(drugBeans);
                Map<String,Boolean> map= new HashMap<>();
                for (DrugBean bean:drugBeans) {
                    map.put(bean.getId(),true);
                }
                checkMap.putAll(map);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Boolean> getCheckMap() {

        return checkMap;
    }

    /**
     * Replaces the map outright. A later setDrugBeans with a different list clears and refills
     * whichever map was set here.
     */
    public void setCheckMap(Map<String, Boolean> checkMap) {
        this.checkMap = checkMap;
    }

}
