/*
 * Holds string keys for a followers response, each public field's value equal to its own name,
 * from code, msg and data down to attentionList and the per-entry patient fields.
 */
package com.talralin.ymz.model;

public class XL_FansiBean {
	public String code = "code";
	public String msg = "msg";
	public String data = "data";
	public String attentionList = "attentionList";
	public String patientId = "patientId";
	public String patientIcon = "patientIcon";
	public String name = "name";
	public String remarkName = "remarkName";
	public String status = "status";
	public String gender = "gender";
	public String age = "age";
	public String createdAt = "createdAt";
	public String sysTime = "sysTime";

}
