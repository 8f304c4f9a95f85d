/*
 * Saves and reads one user's ID card and doctor certificate entries in the shared preference store
 * XCApplication.base_sp. Each key is the current user id, an underscore and a fixed suffix, so the
 * same suffix holds separate values for each user. Every getter and setter calls getUserId first,
 * which means the stored USER_ID entry decides whose values are read or written. If no user id is
 * stored, keys still work but become "_" plus the suffix and are shared by anyone without an id.
 * clearAllImageUrl resets the image entries of the current user only.
 */
package com.talralin.ymz.util.SP;

import com.sytetix.android.fw.general.application.XCApplication;

/**
 * 以 用户ID_照片相关类型 为key保存照片路径
 */
public class HospitalBackupsBeanSP {
    public static String TO_ACTIVITY = "home";
    /**
     * Key of the current user's id. This key is read as is and never gets a user prefix, unlike
     * the suffixes below.
     */
    public static String USER_ID = "doctorId";


    /**
     * 身份证反面url
     */
    private static String IdCardDownUrl = "IdCardDownUrl";

    /**
     * 身份证号码
     */
    private static String IdCardNum = "idCardNum";

    /**
     * 身份证正面url
     */
    private static String IdCardUpUrl = "idCardUpUrl";

    /**
     * 职称证明页url
     */
    private static String TitleCertificateUrl = "titleCertificateUrl";

    /**
     * 行医资格证信息页面url
     */
    private static String NewDoctorQuqlification = "newDoctorQuqlification";

    /**
     * 旧版行医证信息页面url
     */
    private static String OldDoctorQuqlificationUp = "OldDoctorQuqlificationUp";

    /**
     * 旧版行医证专业类别页面url
     */
    private static String OldDoctorQuqlificationDown = "OldDoctorQuqlificationDown";

    /**
     * 行医信息证明字段
     */
    private static String DoctorPracticeCertificateString = "doctorPracticeCertificateString";

    /**
     * Suffix for the new-format practising image. Like every suffix here, it is placed after
     * "<userId>_" to form the stored key.
     */
    private static String PractisingNewImageUrl = "PractisingNewImageUrl";

    private static String PractisingOldUpImageUrl = "PractisingOldUpImageUrl";

    private static String PractisingOldDownImageUrl = "PractisingOldDownImageUrl";

    /**
     * Returns "" when no id has been saved. Writing a different value under USER_ID switches all
     * later reads and writes in this class to that user's set of keys.
     */
    public static String getUserId() {
        return XCApplication.base_sp.getString(USER_ID, "");
    }

    public static String getIdCardDownUrl() {
        // For example, with user id "42" this reads key "42_IdCardDownUrl" and returns "" if it
        // was never written.
        return XCApplication.base_sp.getString(getUserId() + "_" + IdCardDownUrl, "");
    }

    public static void setIdCardDownUrl(String idCardDownUrl) {
        // The key is built at call time, so a value set before a user change stays under the old
        // user's prefix and is not visible afterwards.
        XCApplication.base_sp.putString(getUserId() + "_" + IdCardDownUrl, idCardDownUrl);
    }

    public static String getIdCardNum() {
        return XCApplication.base_sp.getString(getUserId() + "_" + IdCardNum, "");
    }

    public static void setIdCardNum(String idCardNum) {
        XCApplication.base_sp.putString(getUserId() + "_" + IdCardNum, idCardNum);
    }

    public static String getIdCardUpUrl() {
        return XCApplication.base_sp.getString(getUserId() + "_" + IdCardUpUrl, "");
    }

    public static void setIdCardUpUrl(String idCardUpUrl) {
        XCApplication.base_sp.putString(getUserId() + "_" + IdCardUpUrl, idCardUpUrl);
    }

    public static String getTitleCertificateUrl() {
        return XCApplication.base_sp.getString(getUserId() + "_" + TitleCertificateUrl, "");
    }

    public static void setTitleCertificateUrl(String titleCertificateUrl) {
        XCApplication.base_sp.putString(getUserId() + "_" + TitleCertificateUrl, titleCertificateUrl);
    }

    public static String getNewDoctorQuqlification() {
        return XCApplication.base_sp.getString(getUserId() + "_" + NewDoctorQuqlification, "");
    }

    public static void setNewDoctorQuqlification(String newDoctorQuqlification) {
        XCApplication.base_sp.putString(getUserId() + "_" + NewDoctorQuqlification, newDoctorQuqlification);
    }

    public static String getOldDoctorQuqlificationUp() {
        return XCApplication.base_sp.getString(getUserId() + "_" + OldDoctorQuqlificationUp, "");
    }

    public static void setOldDoctorQuqlificationUp(String oldDoctorQuqlificationUp) {
        XCApplication.base_sp.putString(getUserId() + "_" + OldDoctorQuqlificationUp, oldDoctorQuqlificationUp);
    }

    public static String getOldDoctorQuqlificationDown() {
        return XCApplication.base_sp.getString(getUserId() + "_" + OldDoctorQuqlificationDown, "");
    }

    public static void setOldDoctorQuqlificationDown(String oldDoctorQuqlificationDown) {
        XCApplication.base_sp.putString(getUserId() + "_" + OldDoctorQuqlificationDown, oldDoctorQuqlificationDown);
    }

    /**
     * The prefix holds the certificate text field rather than an image path, which is why
     * clearAllImageUrl leaves it alone.
     */
    public static String getDoctorPracticeCertificateString() {
        return XCApplication.base_sp.getString(getUserId() + "_" + DoctorPracticeCertificateString, "");
    }

    public static void setDoctorPracticeCertificateString(String doctorPracticeCertificateString) {
        XCApplication.base_sp.putString(getUserId() + "_" + DoctorPracticeCertificateString, doctorPracticeCertificateString);
    }

    public static String getPractisingNewImageUrl() {
        return XCApplication.base_sp.getString(getUserId() + "_" + PractisingNewImageUrl, "");
    }

    public static void setPractisingNewImageUrl(String practisingNewImageUrl) {
        XCApplication.base_sp.putString(getUserId() + "_" + PractisingNewImageUrl, practisingNewImageUrl);
    }

    public static String getPractisingOldUpImageUrl() {
        return XCApplication.base_sp.getString(getUserId() + "_" + PractisingOldUpImageUrl, "");
    }

    public static void setPractisingOldUpImageUrl(String practisingOldUpImageUrl) {
        XCApplication.base_sp.putString(getUserId() + "_" + PractisingOldUpImageUrl, practisingOldUpImageUrl);
    }

    public static String getPractisingOldDownImageUrl() {
        return XCApplication.base_sp.getString(getUserId() + "_" + PractisingOldDownImageUrl, "");
    }

    public static void setPractisingOldDownImageUrl(String practisingOldDownImageUrl) {
        XCApplication.base_sp.putString(getUserId() + "_" + PractisingOldDownImageUrl, practisingOldDownImageUrl);
    }

    /**
     * Writes "" instead of removing keys, so each getter afterwards returns the same "" as for a
     * never-set entry. The ID number and the practice certificate string are kept.
     */
    public static void clearAllImageUrl() {
        setIdCardDownUrl("");
        setIdCardUpUrl("");
        setTitleCertificateUrl("");
        setNewDoctorQuqlification("");
        setOldDoctorQuqlificationUp("");
        setOldDoctorQuqlificationDown("");
        setPractisingNewImageUrl("");
        setPractisingOldUpImageUrl("");
        setPractisingOldDownImageUrl("");
    }
}
