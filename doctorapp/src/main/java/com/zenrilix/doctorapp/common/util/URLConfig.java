/*
 * Holds request paths as constants; each is relative, without a leading slash, and carries no
 * host. Related paths share their first segment: doctor/, prescription/, drug/, education/,
 * patient/ and im/.
 */
package com.zenrilix.doctorapp.common.util;

/**
 * The paths of the older requests (hbframe.http.OkHttpClientManager and network.BackendTask) under
 * the server of the app's setting.
 */
public class URLConfig {
    /**
     * The patient list and the group list differ only in the added group segment.
     */
    public static final String getPatientList = "doctor/patient/list";
    public static final String getPatientGroupList = "doctor/patient/group/list";
    /** Whether patients were added since the doctor last looked at the new patients. */
    public static final String getDoctorNewPatientList = "doctor/patient/newFlag";
    public static final String getClinicInit = "clinic/init";
    /** The doctor's group chat with the assistant. */
    public static final String getDoctorGroupId = "doctor/nurse/group";
    public static final String prescriptionDetail = "prescription/detail";
    public static final String prescriptionInsert = "prescription/insert";
    public static final String queryPrescription = "prescription/invalid";
    public static final String eSearch = "drug/search";
    /** The drugs the system recommends for a patient (the pharmacy's first tab). */
    public static final String recommendDrugs = "drug/recommend";
    /**
     * usedList, deleteUsd and addOrder work under prescription/used, which is apart from the
     * common drugs under drug/used. historyDrugsList and historyDrugs likewise sit under
     * prescription/ and drug/ respectively.
     */
    public static final String usedList = "prescription/used/list";
    public static final String deleteUsd = "prescription/used/delete";
    public static final String historyDrugsList = "prescription/history/list";
    public static final String addOrder = "prescription/used/add";
    /** The doctor's common drugs, the drugs prescribed before, and adding or removing a common drug. */
    public static final String usedDrugsList = "drug/used/list";
    public static final String historyDrugs = "drug/history/list";
    public static final String addUsedDrug = "drug/used/add";
    public static final String deleteUsedDrug = "drug/used/delete";
    /** A common drug's own price (clinicPrice), within its price range. */
    public static final String updateUsedDrugPrice = "drug/used/price";
    /** Reminds a patient to verify the real name. */
    public static final String setAuthMsg = "patient/auth/remind";
    /** A page of a conversation's chat history. */
    public static final String getHistoryMessage = "im/history";
    /**
     * The category list sits beside the three education lists and addPatientEducation, all under
     * education/.
     */
    public static final String categoryPatientEducationList = "education/category/list";
    /** The patient education of the doctor's own, the doctor's common ones and all of the platform's. */
    public static final String myPatientEducationList = "education/my/list";
    public static final String commonPatientEducationList = "education/common/list";
    public static final String allPatientEducationList = "education/all/list";
    public static final String addPatientEducation = "education/add";
}
