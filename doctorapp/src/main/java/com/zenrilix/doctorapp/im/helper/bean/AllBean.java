/*
 * Carries one record's data as a Serializable object: patient, prescription and count beans, order
 * and case numbers, descriptions, prices, message records and drug lists. Some fields are public
 * and can be read or written directly as well as through their accessors. The rest are private and
 * reached only through getters and setters. Setters store the given reference and getters return
 * it, with no checks or copies.
 */
package com.zenrilix.doctorapp.im.helper.bean;

import com.zenrilix.doctorapp.im.helper.CustomMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the nested beans and list elements must
 * also be serializable at runtime, or writing this object throws NotSerializableException.
 */
public class AllBean implements Serializable {

    /**
     * Plain int flag with no range check here; it is 0 when never set.
     */
    public int isNew;
    public String inquiryNO;
    public PatientBean patient;
    public PrescriptionBean prescription;
    public CountDataBean countData;
    public String orderNo;
    public String caseNo;
    /**
     * Held as text rather than a number, like originalPrice, so any parsing is left to callers.
     */
    public String registrationFee;
    public String type;
    public String caseType;
    public String cases;
    public String drugsDesc;
    public String illnessDesc;
    public String caseComplaint;
    private String originalPrice;
    private String title;
    private int inquiryType;
    /**
     * Chat records of the nested CustomMessage.Record type; null until setRecord is called.
     */
    private List<CustomMessage.Record> record;
    /**
     * Two separate drug lists: drugs holds prescription drug beans behind private accessors, while
     * listDrug holds purchase request entries and is also public.
     */
    private List<PrescriptionBean.DrugBean> drugs;
    public List<DrugPurchaseRequestData> listDrug;
    private int drugType;
    /**
     * Defaults to 0 when not set.
     */
    private int dosageCount;// 副数

    public String getInquiryNO() {
        return inquiryNO;
    }

    public void setInquiryNO(String inquiryNO) {
        this.inquiryNO = inquiryNO;
    }

    public List<CustomMessage.Record> getRecord() {
        return record;
    }

    public void setRecord(List<CustomMessage.Record> record) {
        this.record = record;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getDrugsDesc() {
        return drugsDesc;
    }

    public void setDrugsDesc(String drugsDesc) {
        this.drugsDesc = drugsDesc;
    }

    public List<PrescriptionBean.DrugBean> getDrugs() {
        return drugs;
    }

    public int getDosageCount() {
        return dosageCount;
    }

    public void setDosageCount(int dosageCount) {
        this.dosageCount = dosageCount;
    }

    public int getDrugType() {
        return drugType;
    }

    public void setDrugType(int drugType) {
        this.drugType = drugType;
    }

    /**
     * Stores the list itself, so later changes to the caller's list show through getDrugs.
     */
    public void setDrugs(List<PrescriptionBean.DrugBean> drugs) {
        this.drugs = drugs;
    }

    public String getCaseComplaint() {
        return caseComplaint;
    }

    public void setCaseComplaint(String caseComplaint) {
        this.caseComplaint = caseComplaint;
    }

    public List<DrugPurchaseRequestData> getListDrug() {
        return listDrug;
    }

    public void setListDrug(List<DrugPurchaseRequestData> listDrug) {
        this.listDrug = listDrug;
    }

    public String getCases() {
        return cases;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public PrescriptionBean getPrescription() {
        return prescription;
    }

    public void setPrescription(PrescriptionBean prescription) {
        this.prescription = prescription;
    }

    public CountDataBean getCountData() {
        return countData;
    }

    public void setCountData(CountDataBean countData) {
        this.countData = countData;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(String registrationFee) {
        this.registrationFee = registrationFee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }
}
