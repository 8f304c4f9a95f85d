package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 付费围观消息（1024）的内容
 */
public class ChatModelPaid implements Serializable, Cloneable {

    private String paidDetail = "";
    private String paidPrice = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getPaidDetail() {
        return UtilString.nullToEmpty(paidDetail);
    }

    public void setPaidDetail(String paidDetail) {
        this.paidDetail = paidDetail;
    }

    public String getPaidPrice() {
        return UtilString.nullToEmpty(paidPrice);
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }
}
