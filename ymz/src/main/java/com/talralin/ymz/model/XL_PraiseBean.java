/*
 * Holds string keys for a like-list response, each public field's value equal to its own name,
 * from code, msg and data through commentList to the per-entry fields.
 */
package com.talralin.ymz.model;

/**
 * 获取点赞列表
 */
public class XL_PraiseBean {
	public String code = "code";
	public String msg = "msg";
	public String data = "data";
	public String sysTime = "sysTime";
	public String commentList = "commentList";
	public String id = "id";
	public String name = "name";
	public String remarkName = "remarkName";
	public String patiendId = "patiendId";
	public String patientIcon = "patientIcon";
	public String result = "result";
	public String createAt = "createAt";
	public String status = "status";
	public String gender = "gender";
	public String age = "age";
}
