/*
 * Reads the doctor's certification status string through UtilSP.getAuthStatus, passing NO, and
 * groups the codes. 1 means verified; 4 or 2 means not verified or failed; 0, 3 or 5 means under
 * review or incomplete. It also records, per calendar day, whether the current user has already
 * messaged a given patient, using XCApplication.base_sp.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilDate;

import java.util.Date;

public class UtiDoctorCheck {
    /**
     * This field is public and not final. Changing it alters both the argument passed to
     * getAuthStatus and the code that isFailOrNoVerfy treats as not verified.
     */
    public static String NO = "4";
    // 医生认证审核状态(0:审核中,1:审核通过,2:审核未通过,3:复审中 , 5 认证信息不完整)
    public static String TO_CHECK = " 去认证 ";

    public static final String CHECKING = "0";
    public static final String CHECK_OK = "1";
    public static final String CHECKING_FAIL = "2";
    public static final String CHECKING_AGAIN = "3";
    public static final String CHECKING_INFO_NOT_COMPLETE = "5";

    public static boolean isVertify() {//1
        boolean isVertify = CHECK_OK.equals(UtilSP.getAuthStatus(NO));
        return isVertify;
    }

    public static boolean isFailOrNoVerfy() {//4 和 2
        boolean isFailOrNoVerfy = false;
        boolean isFail = CHECKING_FAIL.equals(UtilSP.getAuthStatus(NO));
        boolean isNoVerfy = NO.equals(UtilSP.getAuthStatus(NO));
        if (isNoVerfy || isFail) {
            isFailOrNoVerfy = true;
        }
        return isFailOrNoVerfy;
    }

    public static boolean isCheckingOrAgain() {//0、3 和 5
        boolean isCheckingOrAgain = false;
        boolean isChecking = CHECKING.equals(UtilSP.getAuthStatus(NO));
        boolean isCheckingAgain = CHECKING_AGAIN.equals(UtilSP.getAuthStatus(NO));
        boolean isBaseInfoNotComplete = CHECKING_INFO_NOT_COMPLETE.equals(UtilSP.getAuthStatus(NO));
        if (isChecking || isCheckingAgain || isBaseInfoNotComplete) {
            isCheckingOrAgain = true;
        }
        return isCheckingOrAgain;
    }

    //根据id区分当天是否是第一次发消息
    public static boolean isFirstSendCurrentDay(String patientId) {
        boolean isFirstSendCurrentDay = false;

        String checked = XCApplication.base_sp.getString(getFirstPerDayKey(patientId), "");

        // Any stored value, not only "1", counts as already sent.
        if ("".equals(checked)) {
            isFirstSendCurrentDay = true;
        }
        return isFirstSendCurrentDay;
    }

    //更新发送状态
    public static void update2SendedStatus(String patientId) {
        XCApplication.base_sp.putString(getFirstPerDayKey(patientId), "1");
    }


    //拼装日期、patientId和userId
    private static String getFirstPerDayKey(String patientId) {
        // The key joins today's short-format date, TO_CHECK, the patient id, "_" and the user id.
        // Because the date is part of the key, a mark set by update2SendedStatus is not found on
        // the next day. Each doctor and patient pair is tracked separately. Since TO_CHECK is also
        // in the key, changing it would leave earlier marks unmatched.
        String today = UtilDate.format(new Date(), UtilDate.FORMAT_SHORT) + TO_CHECK;
        return today + patientId + "_" + UtilSP.getUserId();
    }

}
