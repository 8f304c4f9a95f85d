package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 自定义产品咨询单消息（4096）的内容
 */
public class ChatModelCustomAdvisory implements Serializable, Cloneable {

    private String customAdvisoryId = "";
    private String customAdvisoryName = "";
    private String customAdvisImageUrl = "";
    private String customPrice = "";
    private String customProductDesc = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getCustomAdvisoryId() {
        return UtilString.nullToEmpty(customAdvisoryId);
    }

    public void setCustomAdvisoryId(String customAdvisoryId) {
        this.customAdvisoryId = customAdvisoryId;
    }

    public String getCustomAdvisoryName() {
        return UtilString.nullToEmpty(customAdvisoryName);
    }

    public void setCustomAdvisoryName(String customAdvisoryName) {
        this.customAdvisoryName = customAdvisoryName;
    }

    public String getCustomAdvisImageUrl() {
        return UtilString.nullToEmpty(customAdvisImageUrl);
    }

    public void setCustomAdvisImageUrl(String customAdvisImageUrl) {
        this.customAdvisImageUrl = customAdvisImageUrl;
    }

    public String getCustomPrice() {
        return UtilString.nullToEmpty(customPrice);
    }

    public void setCustomPrice(String customPrice) {
        this.customPrice = customPrice;
    }

    public String getCustomProductDesc() {
        return UtilString.nullToEmpty(customProductDesc);
    }

    public void setCustomProductDesc(String customProductDesc) {
        this.customProductDesc = customProductDesc;
    }
}
