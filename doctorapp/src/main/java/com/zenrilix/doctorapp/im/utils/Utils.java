/*
 * Holds one shared integer constant, 0x100, used as a request code.
 */
package com.zenrilix.doctorapp.im.utils;

public class Utils {
    public static final int REQ_PERMISSION_CODE = 0x100;
}
