/*
 * Holds one examination record as public string fields plus a list of ExamineList items. The
 * no-argument constructor sets every string to empty and recomTime to "0", so readers meet no null
 * unless a field is later assigned null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamineInfo implements Serializable {
	public String anamnesis;
	public String departmentName;
	public String diagnosis;
	public String doctorName;
	public String id;
	public String expireDesc;
	public String patientAge;
	public String patientAgeUnit;
	public String patientGender;
	public String patientName;
	public String recomTime = "0";
	public String relatedExamine;
	public String symptoms;
	public String serialNumber;
	public String title;
	public ArrayList<ExamineList> item;

	public ExamineInfo(){
		anamnesis = "";
		departmentName = "";
		diagnosis = "";
		doctorName = "";
		id = "";
		expireDesc = "";
		patientAge = "";
		patientAgeUnit = "";
		patientGender = "";
		patientName = "";
		recomTime = "0";
		relatedExamine = "";
		symptoms = "";
        serialNumber = "";

		title = "";
		// item starts as an empty, mutable list that callers can fill in place.
		item = new ArrayList<>();
	}
}
