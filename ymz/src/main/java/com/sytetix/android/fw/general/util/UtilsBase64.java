/*
 * Thin wrapper over android.util.Base64: decode treats null input as empty, and encode produces
 * one line with no line breaks.
 */
package com.sytetix.android.fw.general.util;

import android.util.Base64;

public class UtilsBase64 {

    public static byte[] decode(String str) {
        return Base64.decode(UtilString.nullToEmpty(str), Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
