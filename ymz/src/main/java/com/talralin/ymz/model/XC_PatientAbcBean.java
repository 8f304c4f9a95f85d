/*
 * Holds a fixed set of key strings as public instance fields, so code reads a key through an
 * instance instead of repeating the literal. The fields are not final, so assigning one changes
 * only that instance's copy.
 */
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
    public String specList = "specList";
    public String abcList = "abcList";
    /**
     * The spelling is abckey, all lowercase, unlike abcList. Key matching is case-sensitive, so a
     * rename must keep the exact case.
     */
    public String abckey = "abckey";
    public String cityName = "cityName";
    public String source = "source";
    public String consultCost = "consultCost";
    public String myGroup = "myGroup";
    public String diagnosis = "diagnosis";
    /**
     * Several keys from here on come in pairs, a name plus the same name ending in Msg, such as
     * repurchase and repurchaseMsg. Renaming one leaves its partner unchanged.
     */
    public String repurchase = "repurchase";
    public String repurchaseMsg = "repurchaseMsg";
    public String loyalCustomers = "loyalCustomers";
    public String loyalCustomersMsg = "loyalCustomersMsg";
    public String xdayNoMedicine = "xdayNoMedicine";
    public String xdayNoMedicineMsg = "xdayNoMedicineMsg";
    public String xdayRevisit = "xdayRevisit";
    public String xdayRevisitMsg = "xdayRevisitMsg";
    public String subscribe = "subscribe";
    public String subscribeMsg = "subscribeMsg";
    public String patientId = "patientId";
    public String groupId = "groupId";
    public String phone = "phone";
    public String showTips = "showTips";
}
