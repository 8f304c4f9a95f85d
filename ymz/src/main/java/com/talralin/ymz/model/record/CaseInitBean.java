/*
 * Keeps a temporary snapshot of case entry: patient basics, personal and family histories,
 * allergies, doctor, department and hospital. It also links an AmcResultBean and a DrCaseVOBean,
 * and it tracks whether a plan save was clicked and whether a case was saved. Every string field
 * starts empty and both flags start false, while the two object references start null. Every
 * member is a plain getter or setter with no checks.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * 临时保存
 */
public class CaseInitBean implements Serializable {

	// amc结论
	private AmcResultBean mAmcResultBean;

	/**
	 * Separate from the caseType that DrCaseVOBean inherits from Attribute, so setting one does
	 * not update the other.
	 */
	private String caseType = "";

	/**
	 * Age is text kept apart from ageUnit, so a value like 3 has meaning only together with its
	 * unit; neither is parsed here.
	 */
	private String age = "";
	private String ageUnit = "";
	private String department = "";
	private String description = "";
	private String doctorName = "";
	private String drink = "";
	private String familyDiseases = "";
	private String gender = "";
	private String height = "";
	private String hereditaryDiseases = "";
	private String hospital = "";
	private String medicAllergys = "";
	private String name = "";
	private String pastDiseases = "";
	private String pregnancy = "";
	private String smoke = "";
	private String weight = "";

	private boolean isClickSaveSuit = false;//是否点击保存方案
	private boolean isSavePast = false;//是否保存过病历

	/**
	 * Starts null, unlike the string fields, so callers must check it before reading the nested
	 * case.
	 */
	private DrCaseVOBean drCaseVOBean;

	public boolean isSavePast() {
		return isSavePast;
	}

	/**
	 * Plain assignment; nothing here resets the flag, so it keeps its value until a caller sets it
	 * again.
	 */
	public void setSavePast(boolean savePast) {
		isSavePast = savePast;
	}

	public boolean isClickSaveSuit() {
		return isClickSaveSuit;
	}

	public void setClickSaveSuit(boolean clickSaveSuit) {
		isClickSaveSuit = clickSaveSuit;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDrink() {
		return drink;
	}

	public void setDrink(String drink) {
		this.drink = drink;
	}

	public String getFamilyDiseases() {
		return familyDiseases;
	}

	public void setFamilyDiseases(String familyDiseases) {
		this.familyDiseases = familyDiseases;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getHereditaryDiseases() {
		return hereditaryDiseases;
	}

	public void setHereditaryDiseases(String hereditaryDiseases) {
		this.hereditaryDiseases = hereditaryDiseases;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getMedicAllergys() {
		return medicAllergys;
	}

	public void setMedicAllergys(String medicAllergys) {
		this.medicAllergys = medicAllergys;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPastDiseases() {
		return pastDiseases;
	}

	public void setPastDiseases(String pastDiseases) {
		this.pastDiseases = pastDiseases;
	}

	public String getPregnancy() {
		return pregnancy;
	}

	public void setPregnancy(String pregnancy) {
		this.pregnancy = pregnancy;
	}

	public String getSmoke() {
		return smoke;
	}

	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * The accessors drop the field's m prefix, and the reference is returned and stored directly
	 * rather than copied.
	 */
	public AmcResultBean getAmcResultBean() {
		return mAmcResultBean;
	}

	public void setAmcResultBean(AmcResultBean amcResultBean) {
		mAmcResultBean = amcResultBean;
	}

	public String getCaseType() {
		return caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	/**
	 * Returns the held reference itself, so edits made through it change the case this bean points
	 * to.
	 */
	public DrCaseVOBean getDrCaseVOBean() {
		return drCaseVOBean;
	}

	public void setDrCaseVOBean(DrCaseVOBean drCaseVOBean) {
		this.drCaseVOBean = drCaseVOBean;
	}
}
