package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 宣教、健康推送消息（2048）的内容
 */
public class ChatModelEdu implements Serializable, Cloneable {

    private String eduId = "";
    private String eduTitle = "";
    private String eduUrl = "";
    private String eduOrigin = "";
    private String eduText = "";
    private String eduReadStatus = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getEduId() {
        return UtilString.nullToEmpty(eduId);
    }

    public void setEduId(String eduId) {
        this.eduId = eduId;
    }

    public String getEduTitle() {
        return UtilString.nullToEmpty(eduTitle);
    }

    public void setEduTitle(String eduTitle) {
        this.eduTitle = eduTitle;
    }

    public String getEduUrl() {
        return UtilString.nullToEmpty(eduUrl);
    }

    public void setEduUrl(String eduUrl) {
        this.eduUrl = eduUrl;
    }

    public String getEduOrigin() {
        return UtilString.nullToEmpty(eduOrigin);
    }

    public void setEduOrigin(String eduOrigin) {
        this.eduOrigin = eduOrigin;
    }

    public String getEduText() {
        return UtilString.nullToEmpty(eduText);
    }

    public void setEduText(String eduText) {
        this.eduText = eduText;
    }

    public String getEduReadStatus() {
        return UtilString.nullToEmpty(eduReadStatus);
    }

    public void setEduReadStatus(String eduReadStatus) {
        this.eduReadStatus = eduReadStatus;
    }
}
