package com.zenrilix.doctorapp.common.util;

/** String checks of the app's older screens. */
public class StringUtils {

    /** True for null and "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
