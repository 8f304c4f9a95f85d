/*
 * Holds the remark name, gender, age, address and phone as strings with no initial value, so each
 * stays null until its setter runs. Because the class is Serializable, a filled instance can be
 * written out as one object.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/** 患者资料的提示信息（患者备注信息里的 tipsInfo）：备注名、性别、年龄、地址、电话 */
public class PatientInfo implements Serializable {

    private String remarkName;
    private String gender;
    private String age;
    private String address;
    private String phone;

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
