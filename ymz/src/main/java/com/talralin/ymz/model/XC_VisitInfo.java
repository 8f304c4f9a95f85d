/*
 * Holds one follow-up visit's serial number, time and status strings, plus a question list and a
 * nested answer list.
 */
package com.talralin.ymz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 多次随访，打开时用到的json
 */
public class XC_VisitInfo {

	private String visitSerialNumber = "";// 当前访问量编号
	private String visitTime = "";
	private String visitStatus = "";
	/**
	 * Both lists are created here and have no setters; the getters return the lists themselves, so
	 * callers fill them in place and see each other's changes.
	 */
	private List<XC_VisitQuestionInfo> visitQuestionInfos = new ArrayList<XC_VisitQuestionInfo>();
	/**
	 * A nested list: each element is itself a list of answer entries.
	 */
	private List<List<XC_VisitAnswerInfo>> visitAnswerInfo = new ArrayList<List<XC_VisitAnswerInfo>>();

	public String getVisitSerialNumber() {
		return visitSerialNumber;
	}

	public void setVisitSerialNumber(String visitSerialNumber) {
		this.visitSerialNumber = visitSerialNumber;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(String visitStatus) {
		this.visitStatus = visitStatus;
	}

	public List<XC_VisitQuestionInfo> getVisitQuestionInfos() {
		return visitQuestionInfos;
	}

	public List<List<XC_VisitAnswerInfo>> getVisitAnswerInfo() {
		return visitAnswerInfo;
	}

}
