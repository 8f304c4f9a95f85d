/*
 * Holds only a patient group's name, which starts as an empty string rather than null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 患者分组
 */
public class PatientGroupBean implements Serializable {

    private String groupName = "";

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
