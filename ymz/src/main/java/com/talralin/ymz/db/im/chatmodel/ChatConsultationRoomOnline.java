/*
 * Holds the fixed patient details of an online consultation (record id, first diagnosis and its
 * description, name, gender and age) as serializable strings that start empty. Setters store
 * whatever they receive, null included, while each getter passes the field through
 * UtilString.nullToEmpty before returning it.
 */
package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;

import java.io.Serializable;

/**
 * 在线问诊的固定诊断等相关信息实体
 */
public class ChatConsultationRoomOnline implements Serializable, Cloneable {

	// 患者相关--------------------------------------------------
	private String medicalRecordId = "";
	private String firstDiagnosis = "";
	private String firstDiagnosedDesc = "";
	private String patientName = "";
	private String gender = "";
	private String age = "";

	@Override
	protected Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public String getMedicalRecordId() {
		return UtilString.nullToEmpty(medicalRecordId);
	}

	public void setMedicalRecordId(String medicalRecordId) {
		this.medicalRecordId = medicalRecordId;
	}

	public String getFirstDiagnosis() {
		return UtilString.nullToEmpty(firstDiagnosis);
	}

	public void setFirstDiagnosis(String firstDiagnosis) {
		this.firstDiagnosis = firstDiagnosis;
	}

	public String getFirstDiagnosedDesc() {
		return UtilString.nullToEmpty(firstDiagnosedDesc);
	}

	public void setFirstDiagnosedDesc(String firstDiagnosedDesc) {
		this.firstDiagnosedDesc = firstDiagnosedDesc;
	}

	public String getPatientName() {
		return UtilString.nullToEmpty(patientName);
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getGender() {
		return UtilString.nullToEmpty(gender);
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return UtilString.nullToEmpty(age);
	}

	public void setAge(String age) {
		this.age = age;
	}
}
