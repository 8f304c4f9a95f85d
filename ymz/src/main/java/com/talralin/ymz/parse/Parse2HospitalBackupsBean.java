/*
 * Holds one doctor's ID card, qualification, title and practice certificate data as plain strings,
 * filled by the static ParseJson from the first element of a XCJsonBean list. ParseJson reads
 * doctorId and titleCertificateUrl from that element, then three nested models (idCard,
 * qualificationCertificate, medicalLicenseVO), each carrying a urls string list. For the two
 * certificates, a versionType of "2" routes URLs to an old up/down pair of fields, and any other
 * value routes them to one new field. The URL fields are written only when their list has entries,
 * so a reused bean can keep values from an earlier parse.
 */
package com.talralin.ymz.parse;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for the ID card, qualification, title and practice certificate data that the
 * static ParseJson fills.
 */
public class Parse2HospitalBackupsBean implements Serializable {
	/**
	 * Written only together with idCardUpUrl, when the idCard urls list has two or more entries.
	 */
	private String idCardDownUrl;
	private String idCardNum;

	/**
	 * Leaves out the practising fields and doctorPracticeCertificateString.
	 */
	@Override
	public String toString() {
		return "Parse2HospitalBackupsBean{" + "doctorId='" + doctorId + '\''
				+ ", idCardDownUrl='" + idCardDownUrl + '\'' + ", idCardNum='"
				+ idCardNum + '\'' + ", idCardUpUrl='" + idCardUpUrl + '\''
				+ ", titleCertificateUrl='" + titleCertificateUrl + '\''
				+ ", displayState='" + displayState + '\'' + ", versionType='"
				+ versionType + '\'' + ", newDoctorQuqlification='"
				+ newDoctorQuqlification + '\'' +
				", OldDoctorQuqlificationUp='" + OldDoctorQuqlificationUp
				+ '\'' + ", OldDoctorQuqlificationDown='"
				+ OldDoctorQuqlificationDown + '\'' + '}';
	}

	private String idCardUpUrl;
	private String titleCertificateUrl;
	private String displayState;
	private String versionType;
	/**
	 * In any one parse, either this field or the OldDoctorQuqlificationUp/Down pair is written,
	 * never both, depending on the qualification versionType.
	 */
	private String newDoctorQuqlification;

	public String getPractisingVersionType() {
		return practisingVersionType;
	}

	public void setPractisingVersionType(String practisingVersionType) {
		this.practisingVersionType = practisingVersionType;
	}

	public String getDoctorPracticeCertificateString() {
		return doctorPracticeCertificateString;
	}

	public void setDoctorPracticeCertificateString(
			String doctorPracticeCertificateString) {
		this.doctorPracticeCertificateString = doctorPracticeCertificateString;
	}

	/**
	 * 执业助理信息
	 */
	private String doctorPracticeCertificateString;

	/**
	 * ParseJson stores this first and then reads it back through getPractisingVersionType to
	 * choose the URL branch, so changing that getter changes how the practice URLs are split.
	 */
	private String practisingVersionType;
	/**
	 * Like newDoctorQuqlification, this is written in place of the practisingOldUp/Down pair
	 * whenever the practice versionType is anything other than "2".
	 */
	private String practisingNewImageUrl;

	public String getPractisingNewImageUrl() {
		return practisingNewImageUrl;
	}

	public void setPractisingNewImageUrl(String practisingNewImageUrl) {
		this.practisingNewImageUrl = practisingNewImageUrl;
	}

	public String getPractisingOldUpImageUrl() {
		return practisingOldUpImageUrl;
	}

	public void setPractisingOldUpImageUrl(String practisingOldUpImageUrl) {
		this.practisingOldUpImageUrl = practisingOldUpImageUrl;
	}

	public String getPractisingOldDownImageUrl() {
		return practisingOldDownImageUrl;
	}

	public void setPractisingOldDownImageUrl(String practisingOldDownImageUrl) {
		this.practisingOldDownImageUrl = practisingOldDownImageUrl;
	}

	private String practisingOldUpImageUrl;
	private String practisingOldDownImageUrl;

	/**
	 * These capitalised fields are assigned by their setters without "this", because the parameter
	 * names differ in case. The Down field is written only when at least two URLs are present.
	 */
	private String OldDoctorQuqlificationUp;
	private String OldDoctorQuqlificationDown;

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public String getDisplayState() {
		return displayState;
	}

	public void setDisplayState(String displayState) {
		this.displayState = displayState;
	}

	public String getNewDoctorQuqlification() {
		return newDoctorQuqlification;
	}

	public void setNewDoctorQuqlification(String newDoctorQuqlification) {
		this.newDoctorQuqlification = newDoctorQuqlification;
	}

	public String getOldDoctorQuqlificationUp() {
		return OldDoctorQuqlificationUp;
	}

	public void setOldDoctorQuqlificationUp(String oldDoctorQuqlificationUp) {
		OldDoctorQuqlificationUp = oldDoctorQuqlificationUp;
	}

	public String getOldDoctorQuqlificationDown() {
		return OldDoctorQuqlificationDown;
	}

	public void setOldDoctorQuqlificationDown(
			String oldDoctorQuqlificationDown) {
		OldDoctorQuqlificationDown = oldDoctorQuqlificationDown;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	private String doctorId;

	public String getIdCardDownUrl() {
		return idCardDownUrl;
	}

	public void setIdCardDownUrl(String idCardDownUrl) {
		this.idCardDownUrl = idCardDownUrl;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getIdCardUpUrl() {
		return idCardUpUrl;
	}

	public void setIdCardUpUrl(String idCardUpUrl) {
		this.idCardUpUrl = idCardUpUrl;
	}

	public String getTitleCertificateUrl() {
		return titleCertificateUrl;
	}

	public void setTitleCertificateUrl(String titleCertificateUrl) {
		this.titleCertificateUrl = titleCertificateUrl;
	}

	/**
	 * Reads only data[0]. There is no try block, so exceptions reach the caller. Fields are set in
	 * order, so a failure leaves the earlier ones set.
	 */
	public static void ParseJson(List<XCJsonBean> data,
			Parse2HospitalBackupsBean parse2HospitalBackupsBean) {
		// An empty list makes get(0) throw before anything is set, and any elements after the
		// first are ignored.
		parse2HospitalBackupsBean.setDoctorId(data.get(0)
				.getString("doctorId"));
		XCJsonBean idCard = data.get(0).getModel("idCard");
		parse2HospitalBackupsBean.setIdCardNum(idCard.getString("number"));
		// Worked example: urls ["a","b","c"] sets up to "a" and down to "b" and ignores "c". The
		// list ["a"] sets neither field.
		List<String> urlsList = idCard.getStringList("urls");
		// Index 0 is the front (up) image and 1 the back (down). With fewer than two URLs neither
		// is set and both keep any previous value.
		if (urlsList.size() >= 2) {
			parse2HospitalBackupsBean.setIdCardUpUrl(urlsList.get(0));
			parse2HospitalBackupsBean.setIdCardDownUrl(urlsList.get(1));
		}

		XCJsonBean qualificationCertificate = data.get(0).getModel(
				"qualificationCertificate");
		parse2HospitalBackupsBean
				.setDisplayState(qualificationCertificate
						.getString("displayState"));
		String versionType = qualificationCertificate
				.getString("versionType");
		parse2HospitalBackupsBean.setVersionType(versionType);
		List<String> qualificationList = qualificationCertificate
				.getStringList("urls");
		// Worked example: versionType "2" with urls ["x"] sets OldDoctorQuqlificationUp to "x" and
		// leaves the Down field untouched. Version "1" with ["x","y"] sets newDoctorQuqlification
		// to "x" and ignores "y". An empty list writes none of the three fields.
		if (qualificationList.size() > 0) {
			// versionType "2" puts the first two URLs into the old up/down fields. Any other
			// value, including null, puts only the first URL into the new field.
			if ("2".equals(versionType)) {
				parse2HospitalBackupsBean.setOldDoctorQuqlificationUp(qualificationList.get(0));
				if (qualificationList.size() > 1) {
					parse2HospitalBackupsBean.setOldDoctorQuqlificationDown(qualificationList.get(1));
				}
			} else {
				parse2HospitalBackupsBean
						.setNewDoctorQuqlification(qualificationList.get(0));
			}
		}

		// The title certificate is a plain string on the top-level element, not a nested object.
		parse2HospitalBackupsBean.setTitleCertificateUrl(data.get(0)
				.getString("titleCertificateUrl"));

		// 执业助理证部分
		XCJsonBean doctorPracticeCertificate = data.get(0).getModel(
				"medicalLicenseVO");
		// The licenseNumber value of medicalLicenseVO is what fills
		// doctorPracticeCertificateString, so that field holds a number, not a URL.
		parse2HospitalBackupsBean
				.setDoctorPracticeCertificateString(doctorPracticeCertificate
						.getString("licenseNumber"));
		parse2HospitalBackupsBean
				.setPractisingVersionType(doctorPracticeCertificate
						.getString("versionType"));

		// The practice certificate follows the same "2" rule, tested on the versionType just
		// stored above.
		List<String> practisingUrlsList = doctorPracticeCertificate
				.getStringList("urls");
		// Worked example: versionType "2" with urls ["p","q"] sets practisingOldUpImageUrl to "p"
		// and practisingOldDownImageUrl to "q". With any other versionType, the same list sets
		// only practisingNewImageUrl, to "p".
		if (practisingUrlsList.size() > 0) {
			if ("2".equals(parse2HospitalBackupsBean
					.getPractisingVersionType())) {
				parse2HospitalBackupsBean
						.setPractisingOldUpImageUrl(practisingUrlsList.get(0));
				if (practisingUrlsList.size() > 1) {
					parse2HospitalBackupsBean
							.setPractisingOldDownImageUrl(practisingUrlsList.get(1));
				}
			} else {
				parse2HospitalBackupsBean
						.setPractisingNewImageUrl(practisingUrlsList.get(0));
			}
		}
	}
}
