/*
 * Holds one patient's profile as shown in a chat: identity, display and memo names, age, gender,
 * city, payment and consult details, grouping, and several flag fields each paired with a message
 * field, plus one PatientInfo reference. Every string field starts empty except isShield, which
 * starts as "0". The getters that exist run the stored value through UtilString.nullToEmpty, while
 * every setter stores its argument unchanged, null included. getPatientDisplayName chooses between
 * the memo name and the real name, and clone copies the object field by field.
 */
package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 聊天中的患者资料
 */
public class UserPatient implements Serializable, Cloneable {

    private String patientId = "";
    private String patientName = "";
    private String patientMemoName = "";
    private String patientImgHead = "";
    private String patientAge = "";
    private String patientGender = "";
    private String patientLetter = "";
    private String cityName = "";
    private String payAmount = "";
    private String consultPayType = "";
    private String createTime = "";
    private String diagnosis = "";
    private String isAttention = "";
    /**
     * Because this starts as "0" rather than empty, a freshly built patient returns "0" from
     * getIsShield until setIsShield changes it.
     */
    private String isShield = "0";
    private String myGroup = "";
    private String source = "";
    private String repurchase = "";
    private String repurchaseMsg = "";
    private String loyalCustomers = "";
    private String loyalCustomersMsg = "";
    private String xdayNoMedicine = "";
    private String xdayNoMedicineMsg = "";
    private String xdayRevisit = "";
    private String xdayRevisitMsg = "";
    private String subscribe = "";
    private String subscribeMsg = "";
    private String showTips = "";
    private String patientPhone = "";
    private String groupId = "";
    /**
     * The only non-string field and the only one that starts as null; setTipsInfo stores the
     * reference it is given.
     */
    private com.talralin.ymz.model.PatientInfo tipsInfo;

    /** 显示名：有备注名时用备注名，否则用名字 */
    public String getPatientDisplayName() {
        return UtilString.isBlank(patientMemoName) ? getPatientName() : patientMemoName;
    }

    /**
     * Object.clone copies each field as it is. The strings are immutable, so sharing them is
     * harmless, but the copy and the original point to the same tipsInfo object. Because the class
     * implements Cloneable the catch only converts the checked exception and is not reached.
     */
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getPatientId() {
        return UtilString.nullToEmpty(patientId);
    }

    /**
     * Setters store the argument unchanged, so a null can be stored here; only the matching getter
     * turns it into the nullToEmpty result.
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return UtilString.nullToEmpty(patientName);
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientMemoName() {
        return UtilString.nullToEmpty(patientMemoName);
    }

    public void setPatientMemoName(String patientMemoName) {
        this.patientMemoName = patientMemoName;
    }

    public String getPatientImgHead() {
        return UtilString.nullToEmpty(patientImgHead);
    }

    public void setPatientImgHead(String patientImgHead) {
        this.patientImgHead = patientImgHead;
    }

    public String getPatientAge() {
        return UtilString.nullToEmpty(patientAge);
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientGender() {
        return UtilString.nullToEmpty(patientGender);
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientLetter() {
        return UtilString.nullToEmpty(patientLetter);
    }

    public void setPatientLetter(String patientLetter) {
        this.patientLetter = patientLetter;
    }

    public String getCityName() {
        return UtilString.nullToEmpty(cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPayAmount() {
        return UtilString.nullToEmpty(payAmount);
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getConsultPayType() {
        return UtilString.nullToEmpty(consultPayType);
    }

    public void setConsultPayType(String consultPayType) {
        this.consultPayType = consultPayType;
    }

    public String getCreateTime() {
        return UtilString.nullToEmpty(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiagnosis() {
        return UtilString.nullToEmpty(diagnosis);
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getIsAttention() {
        return UtilString.nullToEmpty(isAttention);
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsShield() {
        return UtilString.nullToEmpty(isShield);
    }

    public void setIsShield(String isShield) {
        this.isShield = isShield;
    }

    public String getMyGroup() {
        return UtilString.nullToEmpty(myGroup);
    }

    public void setMyGroup(String myGroup) {
        this.myGroup = myGroup;
    }

    public String getSource() {
        return UtilString.nullToEmpty(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Each flag field, such as repurchase, is paired with a ...Msg text field set through its own
     * setter. Both are stored as given, and clone copies them along with every other field.
     */
    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public void setRepurchaseMsg(String repurchaseMsg) {
        this.repurchaseMsg = repurchaseMsg;
    }

    public void setLoyalCustomers(String loyalCustomers) {
        this.loyalCustomers = loyalCustomers;
    }

    public void setLoyalCustomersMsg(String loyalCustomersMsg) {
        this.loyalCustomersMsg = loyalCustomersMsg;
    }

    public void setXdayNoMedicine(String xdayNoMedicine) {
        this.xdayNoMedicine = xdayNoMedicine;
    }

    public void setXdayNoMedicineMsg(String xdayNoMedicineMsg) {
        this.xdayNoMedicineMsg = xdayNoMedicineMsg;
    }

    public void setXdayRevisit(String xdayRevisit) {
        this.xdayRevisit = xdayRevisit;
    }

    public void setXdayRevisitMsg(String xdayRevisitMsg) {
        this.xdayRevisitMsg = xdayRevisitMsg;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public void setSubscribeMsg(String subscribeMsg) {
        this.subscribeMsg = subscribeMsg;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores the given PatientInfo object itself, so later changes to that object are seen through
     * this patient and through any clone taken from it.
     */
    public void setTipsInfo(com.talralin.ymz.model.PatientInfo tipsInfo) {
        this.tipsInfo = tipsInfo;
    }
}
