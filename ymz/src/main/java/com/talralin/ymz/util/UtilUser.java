/*
 * Builds per-user storage keys by prefixing each base name with the user id read from
 * XCApplication.base_sp.
 */
package com.talralin.ymz.util;

import com.sytetix.android.fw.general.application.XCApplication;

public class UtilUser {

    public static String MAIN_UNREAD_NUM = "main_unread_num";


    public static String NEW_PATIENT_NUM = "new_patient_num";
    public static String NEW_PATIENT_IDS = "new_patient_ids";



    /**
     * These fields are public static and not final, so reassigning one changes the key for every
     * caller.
     */
    public static String USER_ID = "doctorId";

    public static String getUnReadMessageNumKey() {
        // For user id 42 this returns "42_main_unread_num".
        return getUserId() + "_" + MAIN_UNREAD_NUM;
    }
    public static String getNewPatientNumKey() {
        return getUserId() + "_" + NEW_PATIENT_NUM;
    }

    public static String getNewPatientIdsKey() {
        return getUserId() + "_" + NEW_PATIENT_IDS;
    }

    public static String getUserId() {
        // Falls back to "" when no id is stored, so keys then begin with "_" and are shared by
        // everyone who is not logged in.
        return XCApplication.base_sp.getString(USER_ID, "");
    }

}
