/*
 * Serializable record passed between screens. It holds flat string fields for the record, the
 * patient and the doctor, plus one payload whose concrete class depends on caseType. No field has
 * a default, so every getter returns null until it is set. Nothing in the class ties caseType to
 * the payload's class: the setters are called independently, and readers pick a cast by looking at
 * caseType.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * 一份病历（Parse2MedicalRecordModel 填写，界面间作为附加数据传递）：caseType 为病历类型（-1 无，4、7、8 为
 * 医生病历 DrCaseVOBean，其他为患者自述 PatientCaseVOBean，放在 mdicalRecordVO），以及患者与医生的信息。
 */
public class DrRecordVOBean implements Serializable {

    private String id;
    /**
     * Kept as a string, so type checks compare text such as "4" or "-1" rather than ints.
     */
    private String caseType;
    /**
     * Stored as text, not a boolean; this class does not interpret it.
     */
    private String showInvalidBtn;
    private String patientId;
    private String name;
    private String gender;
    /**
     * age and ageUnit are separate strings that are neither combined nor validated here.
     */
    private String age;
    private String ageUnit;
    private String relation;
    private String member;
    private String doctorId;
    private String doctorName;
    private String department;
    private String hospitalName;
    /**
     * createAt, createDate and createTime are three independent strings; none is derived from
     * another in this class.
     */
    private String createAt;
    private String createDate;
    private String createTime;
    /**
     * Typed only as Serializable so that one field can hold either record class while the bean
     * stays serializable. The object put here must be serializable all the way down, or writing
     * the bean throws NotSerializableException.
     */
    private Serializable mdicalRecordVO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getShowInvalidBtn() {
        return showInvalidBtn;
    }

    public void setShowInvalidBtn(String showInvalidBtn) {
        this.showInvalidBtn = showInvalidBtn;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the payload uncast. Callers cast to DrCaseVOBean or PatientCaseVOBean according to
     * caseType, and a cast that does not match throws ClassCastException.
     */
    public Serializable getMdicalRecordVO() {
        return mdicalRecordVO;
    }

    /**
     * Accepts any Serializable, including null.
     */
    public void setMdicalRecordVO(Serializable mdicalRecordVO) {
        this.mdicalRecordVO = mdicalRecordVO;
    }
}
