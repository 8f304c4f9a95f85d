package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 聊天列表的一行：该患者最新的一条消息，加上置顶时间（"0" 为不置顶）与未读数；免打扰（"1"）是患者的（userPatient.isShield）
 */
public class JS_ChatListModel extends XC_ChatModel {

    private String topSortTime = "0";

    /** 免打扰："1" 是，"0" 否（患者资料上的） */
    public String getIsShield() {
        return getUserPatient().getIsShield();
    }

    public void setIsShield(String isShield) {
        getUserPatient().setIsShield(isShield);
    }

    public String getTopSortTime() {
        return UtilString.nullToEmpty(topSortTime);
    }

    public void setTopSortTime(String topSortTime) {
        this.topSortTime = topSortTime;
    }
}
