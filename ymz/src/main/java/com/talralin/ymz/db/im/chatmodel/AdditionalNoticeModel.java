package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 消息内容里的附加通知
 */
public class AdditionalNoticeModel implements Serializable, Cloneable {

    private String detail = "";
    private String displayPosition = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getDetail() {
        return UtilString.nullToEmpty(detail);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDisplayPosition() {
        return UtilString.nullToEmpty(displayPosition);
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }
}
