package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 量表消息（8192）的内容
 */
public class ChatModelScale implements Serializable, Cloneable {

    private String scaleType = "";
    private String scaleId = "";
    private String scaleTitle = "";
    private String scalePoint = "";

    /** 自测量表（scaleType 为 "1"）；其他为问卷 */
    public boolean isScaleTest() {
        return "1".equals(scaleType);
    }

    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getScaleType() {
        return UtilString.nullToEmpty(scaleType);
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getScaleId() {
        return UtilString.nullToEmpty(scaleId);
    }

    public void setScaleId(String scaleId) {
        this.scaleId = scaleId;
    }

    public String getScaleTitle() {
        return UtilString.nullToEmpty(scaleTitle);
    }

    public void setScaleTitle(String scaleTitle) {
        this.scaleTitle = scaleTitle;
    }

    public String getScalePoint() {
        return UtilString.nullToEmpty(scalePoint);
    }

    public void setScalePoint(String scalePoint) {
        this.scalePoint = scalePoint;
    }
}
