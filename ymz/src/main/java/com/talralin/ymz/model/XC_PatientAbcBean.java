package com.talralin.ymz.model;

/**
 * Each field holds the JSON key it names, not a value; here every key equals its field name.
 */
public class XC_PatientAbcBean {
    public String code = "code";
    public String msg = "msg";
    public String data = "data";
    public String key = "key";
    public String voList = "voList";


    public String id = "id";
    public String patientIcon = "patientIcon";
    public String headUrl = "headUrl";
    public String name = "name";
    public String remarkName = "remarkName";
    public String gender = "gender";
    public String age = "age";
    public String createTime = "createTime";
    public String shield = "shield";
    public String accountStatus = "accountStatus";
}
