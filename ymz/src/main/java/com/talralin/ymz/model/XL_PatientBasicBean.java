/*
 * Holds string keys for a patient profile, each public field's value equal to its own name. The
 * comments on gender, maritalStatus, weight and height describe the values stored under those
 * keys, not the key strings themselves.
 */
package com.talralin.ymz.model;

/**
 * 患者信息
 */
public class XL_PatientBasicBean {
	public String code = "code";
	public String msg = "msg";
	public String data = "data";
	public String patientId = "patientId";
	public String phone = "phone";
	public String name = "name";
	public String remarkName = "remarkName";
	public String age = "age";
	//1：未指定    2：男    3：女
	public String gender = "gender";
	//1：未婚      2：已婚   3：离异   4：丧偶  5：隐私
	public String maritalStatus = "maritalStatus";
	public String weight = "weight"; //单位：千克
	public String height = "height";//单位: 厘米
	public String city = "city";
	public String smokeHistory = "smokeHistory";
	public String pastDisease = "pastDisease";
	public String hereditaryDisease = "hereditaryDisease";
	public String familyHistory = "familyHistory";
	public String drinkHstory = "drinkHstory";
	public String medicationAllergy = "medicationAllergy";
	public String headUrl = "headUrl";

}
