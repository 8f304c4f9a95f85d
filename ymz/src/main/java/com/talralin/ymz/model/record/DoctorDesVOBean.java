/*
 * Holds patient background as nine strings: allergy, drinking, family and hereditary history,
 * height, weight, marital status, past disease and smoking. The fields have no defaults, so each
 * getter returns null until its setter runs. All setters come first and all getters after, with no
 * logic between them; the class is Serializable.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

public class DoctorDesVOBean implements Serializable {
    private String allergy;
    private String drinkHistory;
    private String familyHistory;
    /**
     * Height and weight are stored as text with no unit field, so their unit must be agreed with
     * whoever fills them.
     */
    private String height;
    private String hereditaryDisease;

    /**
     * Marital status appears here but not among CaseInitBean's fields, which record pregnancy
     * instead.
     */
    private String maritalStatus;
    private String pastDisease;
    private String smokeHistory;
    private String weight;

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setDrinkHistory(String drinkHistory) {
        this.drinkHistory = drinkHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHereditaryDisease(String hereditaryDisease) {
        this.hereditaryDisease = hereditaryDisease;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setPastDisease(String pastDisease) {
        this.pastDisease = pastDisease;
    }

    public void setSmokeHistory(String smokeHistory) {
        this.smokeHistory = smokeHistory;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }


    public String getAllergy() {
        return allergy;
    }

    public String getDrinkHistory() {
        return drinkHistory;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public String getHeight() {
        return height;
    }

    public String getHereditaryDisease() {
        return hereditaryDisease;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getPastDisease() {
        return pastDisease;
    }

    public String getSmokeHistory() {
        return smokeHistory;
    }

    public String getWeight() {
        return weight;
    }
}
