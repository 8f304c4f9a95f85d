/*
 * Saves one charge flag in XCApplication.base_sp under a global key with no user prefix, reading
 * false until set.
 */
package com.talralin.ymz.util.SP;

import com.sytetix.android.fw.general.application.XCApplication;

//是否收费
public class OtherSP {
    public static final String IS_CHARGE = "isCharge";

    public static void putIsCharge(boolean isCharge) {
        XCApplication.base_sp.putBoolean(IS_CHARGE, isCharge);
    }

    public static boolean getIsCharge() {
        return XCApplication.base_sp.getBoolean(IS_CHARGE, false);
    }
}
