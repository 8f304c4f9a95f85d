/*
 * Holds a response code, a message and an untyped data value, all read-only through getters.
 * Callers must check and cast data to its real type.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.bean;

/** An answer whose data is a plain value (a flag, a number or a text). */
public class BaseData {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
