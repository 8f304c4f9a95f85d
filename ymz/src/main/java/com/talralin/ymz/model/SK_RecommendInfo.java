/*
 * Holds the patient's name, gender, age and age unit as shown on a recommendation, all as strings
 * that start empty.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 推荐单上的患者信息
 */
public class SK_RecommendInfo implements Serializable {

    private String patientName = "";
    private String patientGender = "";
    private String patientAge = "";
    /**
     * The unit is kept apart from the age so a caller can show the two together, for example an
     * age of 3 alongside its unit text; nothing here joins or checks them.
     */
    private String patientAgeUnit = "";

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientAgeUnit() {
        return patientAgeUnit;
    }

    public void setPatientAgeUnit(String patientAgeUnit) {
        this.patientAgeUnit = patientAgeUnit;
    }
}
