/*
 * Holds the code and message of the answer to adding a prescription to the common ones; this class
 * only reads them.
 */
package com.zenrilix.doctorapp.ui.main.sl.bean;

/** The answer to setting a prescription as common: its code and message. */
public class AddUsedDrugsData {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
