/*
 * Represents one doctor's case record. It extends Attribute for caseType and nests a DoctorScaleVO
 * and a PrescriptionVOBean. Most fields are strings covering patient identity, vital signs and lab
 * values, diagnoses, complaint and history, revisit timing, template choice and validity, plus
 * lists of diagnoses, standard diagnoses and images. Strings default to empty and lists to new
 * empty ArrayLists, while the two nested objects start null. clone returns a shallow copy, so the
 * original and the copy share the nested objects and lists.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生开的方子 实体类
 */
public class DrCaseVOBean extends Attribute implements Serializable, Cloneable {

	/**
	 * Starts null, so callers must create it before reading its extBizId.
	 */
	private DoctorScaleVO doctorScaleVO;

	/**
	 * Shared with any clone, since clone copies only this reference.
	 */
	private PrescriptionVOBean prescriptionVO;

	private String age = "";
	private String ageUnit = "";
	/**
	 * Lab and vital values are held as text, so any range checks or numeric use happen outside
	 * this class.
	 */
	private String alt = "";
	private String ast = "";
	private String createDate = "";
	private String department = "";
	private String diagnosis = "";
	/**
	 * Starts as an empty list, but setDiagnosisList can replace it with null or with a caller's
	 * list, which is then held directly.
	 */
	private List<String> diagnosisList = new ArrayList<>();
	private String diastole = "";
	private String doctorId = "";
	private String doctorName = "";
	private String doctorOrder = "";
	private String gender = "";
	private String hbvDna = "";
	private String heartRete = "";
	private String hospitalName = "";
	private String mainComplaint = "";
	private String member = "";//就诊人用户姓名
	private String moreExamin = "";
	private String name = "";
	private String pastHistory = "";
	private String patientId = "";
	private String presentDisease = "";
	private String revisitDateUnit = "";//复诊时间单位
	/**
	 * Defaults to the string 2 rather than empty like the other string fields.
	 */
	private String revisitFalg = "2";//复诊时间
	private String revisitNumber = "";//复诊时间数
	private String systolic = "";
	private String temperature = "";
	private String templateType = "";//方案类型："0"-模板方案；“1”-个人方案；为空时为我的开方方案。医生选择了哪个模板，就保存哪个模板时的 选择的病历结构；
	private String templateName = "";
	private String templateId = "";//如果templateType为个人则传个人方案id；模板方案则传系统方案id；
	private String weight = "";

	/**
	 * Defaults to an empty list, and the getter hands out this same list, so adding to it changes
	 * the bean and any clone that shares it.
	 */
	private List<ImgListBean> imgList = new ArrayList<>();
	private String invalid = "0";//0无效
	private String invalidTime = "";//病历生效时间

	private String diagnoseDeleteTip = "";//本地临时存储病历诊断选择时间
	private List<String> standardDiagList = new ArrayList<>();//诊断接口传上来的标准诊断列表，本地调用

	public String getInvalid() {
		return invalid;
	}

	public void setInvalid(String invalid) {
		this.invalid = invalid;
	}

	public String getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(String invalidTime) {
		this.invalidTime = invalidTime;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAgeUnit(String ageUnit) {
		this.ageUnit = ageUnit;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public void setAst(String ast) {
		this.ast = ast;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setDiastole(String diastole) {
		this.diastole = diastole;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setDoctorOrder(String doctorOrder) {
		this.doctorOrder = doctorOrder;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHbvDna(String hbvDna) {
		this.hbvDna = hbvDna;
	}

	public void setHeartRete(String heartRete) {
		this.heartRete = heartRete;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setMoreExamin(String moreExamin) {
		this.moreExamin = moreExamin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPastHistory(String pastHistory) {
		this.pastHistory = pastHistory;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPresentDisease(String presentDisease) {
		this.presentDisease = presentDisease;
	}

	public void setRevisitDateUnit(String revisitDateUnit) {
		this.revisitDateUnit = revisitDateUnit;
	}

	public void setRevisitFalg(String revisitFalg) {
		this.revisitFalg = revisitFalg;
	}

	public void setRevisitNumber(String revisitNumber) {
		this.revisitNumber = revisitNumber;
	}

	public void setSystolic(String systolic) {
		this.systolic = systolic;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Stores the given list directly, including null, in place of the default empty list.
	 */
	public void setImgList(List<ImgListBean> imgList) {
		this.imgList = imgList;
	}

	public String getAge() {
		return age;
	}

	public String getAgeUnit() {
		return ageUnit;
	}

	public String getAlt() {
		return alt;
	}

	public String getAst() {
		return ast;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDepartment() {
		return department;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public String getDiastole() {
		return diastole;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getDoctorOrder() {
		return doctorOrder;
	}

	public String getGender() {
		return gender;
	}

	public String getHbvDna() {
		return hbvDna;
	}

	public String getHeartRete() {
		return heartRete;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getMember() {
		return member;
	}

	public String getMoreExamin() {
		return moreExamin;
	}

	public String getName() {
		return name;
	}

	public String getPastHistory() {
		return pastHistory;
	}

	public String getPatientId() {
		return patientId;
	}

	public String getPresentDisease() {
		return presentDisease;
	}

	public String getRevisitDateUnit() {
		return revisitDateUnit;
	}

	public String getRevisitFalg() {
		return revisitFalg;
	}

	public String getRevisitNumber() {
		return revisitNumber;
	}

	public String getSystolic() {
		return systolic;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getTemplateType() {
		return templateType;
	}

	public String getWeight() {
		return weight;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<ImgListBean> getImgList() {
		return imgList;
	}

	public String getMainComplaint() {
		return mainComplaint;
	}

	public void setMainComplaint(String mainComplaint) {
		this.mainComplaint = mainComplaint;
	}

	/**
	 * Returns the nested prescription reference, which stays null until setPrescriptionVO is
	 * called.
	 */
	public PrescriptionVOBean getPrescriptionVO() {
		return prescriptionVO;
	}

	public void setPrescriptionVO(PrescriptionVOBean prescriptionVO) {
		this.prescriptionVO = prescriptionVO;
	}

	public List<String> getDiagnosisList() {
		return diagnosisList;
	}

	public void setDiagnosisList(List<String> diagnosisList) {
		this.diagnosisList = diagnosisList;
	}

	public DoctorScaleVO getDoctorScaleVO() {
		return doctorScaleVO;
	}

	public void setDoctorScaleVO(DoctorScaleVO doctorScaleVO) {
		this.doctorScaleVO = doctorScaleVO;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getDiagnoseDeleteTip() {
		return diagnoseDeleteTip;
	}

	public void setDiagnoseDeleteTip(String diagnoseDeleteTip) {
		this.diagnoseDeleteTip = diagnoseDeleteTip;
	}

	public List<String> getStandardDiagList() {
		return standardDiagList;
	}

	/**
	 * Like setDiagnosisList, this stores the caller's list itself.
	 */
	public void setStandardDiagList(List<String> standardDiagList) {
		this.standardDiagList = standardDiagList;
	}

	/**
	 * Delegates to Object.clone, because neither this class nor Attribute overrides it further.
	 * Since the class implements Cloneable, that call does not throw here. The result is typed as
	 * Object, so callers cast it back to DrCaseVOBean.
	 */
	@Override
	public Object clone() {
		// Stays null only if super.clone throws.
		Object shallowCopy = null;
		try {
			// Copies every field, including the inherited caseType, by reference, so lists and
			// nested beans end up shared.
			shallowCopy = super.clone();
		} catch(CloneNotSupportedException e) {
			// The failure is only printed, and the method then returns null rather than
			// rethrowing.
			e.printStackTrace();
		}
		return shallowCopy;
	}

}
