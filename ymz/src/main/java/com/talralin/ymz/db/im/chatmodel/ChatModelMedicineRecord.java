package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 病历提醒类消息（10002-10004、10007）的文字
 */
public class ChatModelMedicineRecord implements Serializable, Cloneable {

    private String text = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getText() {
        return UtilString.nullToEmpty(text);
    }

    public void setText(String text) {
        this.text = text;
    }
}
