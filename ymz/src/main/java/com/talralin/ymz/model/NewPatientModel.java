/*
 * Extends the chat model with two texts for a new patient's join request. Both start empty, and
 * their setters turn null or empty input into "", so the getters never return null.
 */
package com.talralin.ymz.model;

import android.text.TextUtils;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

/**
 * 新患者数据
 * 带标签和请求入群的选项
 */

public class NewPatientModel extends XC_ChatModel{

    private String sourceMsg = "";//入群信息

    private String sourceTips = "";//入群提示


    public String getSourceMsg() {
        return sourceMsg;
    }

    public void setSourceMsg(String sourceMsg) {
        this.sourceMsg = TextUtils.isEmpty(sourceMsg) ? "" : sourceMsg;
    }

    public String getSourceTips() {
        return sourceTips;
    }

    public void setSourceTips(String sourceTips) {
        this.sourceTips = TextUtils.isEmpty(sourceTips) ? "" : sourceTips;
    }
}
