/*
 * Null-or-empty test in which whitespace-only strings count as non-empty.
 */
package com.branerio.sdk.casign.utils;

public class StringUtils2 {

    /** null, or no characters */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
