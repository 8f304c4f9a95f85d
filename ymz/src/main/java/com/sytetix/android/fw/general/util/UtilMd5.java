package com.sytetix.android.fw.general.util;

import java.security.MessageDigest;

public class UtilMd5 {

    /** UTF-8 字节的 MD5，32位小写十六进制 */
    public static String MD5Encode(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(UtilString.nullToEmpty(origin).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
