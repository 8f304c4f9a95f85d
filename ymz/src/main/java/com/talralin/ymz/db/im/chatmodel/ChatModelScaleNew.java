package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 新量表推荐消息（10006）的内容
 */
public class ChatModelScaleNew implements Serializable, Cloneable {

    private String scaleId = "";
    private String title = "";
    private String detailUrl = "";
    private String extBizId = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getScaleId() {
        return UtilString.nullToEmpty(scaleId);
    }

    public void setScaleId(String scaleId) {
        this.scaleId = scaleId;
    }

    public String getTitle() {
        return UtilString.nullToEmpty(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return UtilString.nullToEmpty(detailUrl);
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getExtBizId() {
        return UtilString.nullToEmpty(extBizId);
    }

    public void setExtBizId(String extBizId) {
        this.extBizId = extBizId;
    }
}
