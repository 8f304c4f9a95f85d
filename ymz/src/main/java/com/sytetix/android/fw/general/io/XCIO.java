/*
 * Holds the system line separator, or "\n" when the property is unset.
 */
package com.sytetix.android.fw.general.io;

public class XCIO {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
}
