package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 聊天列表的一行：该患者最新的一条消息，加上置顶时间、免打扰与未读数
 */
public class JS_ChatListModel extends XC_ChatModel {

    private String topSortTime = "0";
    private String isShield = "0";

    public String getTopSortTime() {
        return UtilString.f(topSortTime);
    }

    public void setTopSortTime(String topSortTime) {
        this.topSortTime = topSortTime;
    }

    public String getIsShield() {
        return UtilString.f(isShield);
    }

    public void setIsShield(String isShield) {
        this.isShield = isShield;
    }
}
