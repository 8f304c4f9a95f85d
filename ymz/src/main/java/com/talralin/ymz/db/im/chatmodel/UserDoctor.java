/*
 * Holds the id, name and head-image strings for the doctor side of a chat; all three start as
 * empty strings. Getters pass each stored value through UtilString.nullToEmpty, and clone makes a
 * field-by-field copy that shares the same immutable strings.
 */
package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 聊天中的医生自己
 */
public class UserDoctor implements Serializable, Cloneable {

    private String doctorSelfId = "";
    private String doctorSelfName = "";
    private String doctorSelfImgHead = "";


    /**
     * The class implements Cloneable, so Object.clone does not throw here; the catch only turns
     * the checked exception into an unchecked error.
     */
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getDoctorSelfId() {
        return UtilString.nullToEmpty(doctorSelfId);
    }

    public void setDoctorSelfId(String doctorSelfId) {
        this.doctorSelfId = doctorSelfId;
    }

    public String getDoctorSelfName() {
        return UtilString.nullToEmpty(doctorSelfName);
    }

    public void setDoctorSelfName(String doctorSelfName) {
        this.doctorSelfName = doctorSelfName;
    }

    public String getDoctorSelfImgHead() {
        return UtilString.nullToEmpty(doctorSelfImgHead);
    }

    public void setDoctorSelfImgHead(String doctorSelfImgHead) {
        this.doctorSelfImgHead = doctorSelfImgHead;
    }
}
