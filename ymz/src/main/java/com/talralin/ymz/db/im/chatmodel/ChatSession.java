package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 会话的附加信息（会话 json 中解析出的来源）
 */
public class ChatSession implements Serializable, Cloneable {

    private String consultSourceType = "";

    /** 来源为线上诊室的会话 */
    public static final String CONSULT_SOURCE_ROOM = "1";

    public boolean isConsultRoom() {
        return CONSULT_SOURCE_ROOM.equals(consultSourceType);
    }

    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getConsultSourceType() {
        return UtilString.nullToEmpty(consultSourceType);
    }

    public void setConsultSourceType(String consultSourceType) {
        this.consultSourceType = consultSourceType;
    }
}
