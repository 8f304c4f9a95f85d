package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 复购提醒
 */
public class ReBuyNotic implements Serializable, Cloneable {

    private String recordId = "";
    private String recommandId = "";
    private String patientId = "";
    private String patientName = "";
    private String headUrl = "";
    private String medicationName = "";
    private String spec = "";
    private String endDay = "";
    private String recommandTime = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getRecordId() {
        return UtilString.nullToEmpty(recordId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecommandId() {
        return UtilString.nullToEmpty(recommandId);
    }

    public void setRecommandId(String recommandId) {
        this.recommandId = recommandId;
    }

    public String getPatientId() {
        return UtilString.nullToEmpty(patientId);
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return UtilString.nullToEmpty(patientName);
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getHeadUrl() {
        return UtilString.nullToEmpty(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMedicationName() {
        return UtilString.nullToEmpty(medicationName);
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public String getSpec() {
        return UtilString.nullToEmpty(spec);
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getEndDay() {
        return UtilString.nullToEmpty(endDay);
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getRecommandTime() {
        return UtilString.nullToEmpty(recommandTime);
    }

    public void setRecommandTime(String recommandTime) {
        this.recommandTime = recommandTime;
    }
}
