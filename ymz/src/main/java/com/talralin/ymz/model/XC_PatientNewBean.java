/*
 * Holds string keys for a patient record as public fields; most equal their own field name, but
 * memoName holds the key remarkName.
 */
package com.talralin.ymz.model;

public class XC_PatientNewBean {
	public String code = "code";
	public String msg = "msg";
	public String data = "data";
	public String id = "id";
	public String patientIcon = "patientIcon";
	public String headUrl = "headUrl";
	public String name = "name";
	public String memoName = "remarkName";
	public String gender = "gender";
	public String age = "age";
	public String createTime = "createTime";
}
