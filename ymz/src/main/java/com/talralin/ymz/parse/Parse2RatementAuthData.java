/*
 * Copies a tax verification profile out of a parsed JSON list. The static parseJson reads six
 * string fields from the first element into an object the caller supplies, and the getters then
 * expose them. Nothing else in the class writes the fields.
 */
package com.talralin.ymz.parse;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

/**
 * 缴税实名认证的资料（taxInfo 的应答 data[0]）：taxStatus（1 审核中，2 通过，3 不通过）、name、idNo、
 * 身份证正反面 frontUrl / backUrl、不通过的原因 failureReason。
 */
public class Parse2RatementAuthData {

    private String taxStatus;
    private String name;
    private String idNo;
    private String frontUrl;
    private String backUrl;
    private String failureReason;

    /** 从 data 的第一项读入 target */
    public static void parseJson(List<XCJsonBean> data, Parse2RatementAuthData target) {
        // Null or empty data, or a null target, returns at once and leaves target untouched, so
        // its fields keep their earlier values or stay null.
        if (data == null || data.isEmpty() || target == null) {
            return;
        }
        // Only element 0 is read; any further elements are ignored.
        XCJsonBean bean = data.get(0);
        // Every field is overwritten in turn, so a second call replaces all six with whatever
        // getString gives, even for keys the new bean lacks.
        target.taxStatus = bean.getString("taxStatus");
        target.name = bean.getString("name");
        target.idNo = bean.getString("idNo");
        target.frontUrl = bean.getString("frontUrl");
        target.backUrl = bean.getString("backUrl");
        target.failureReason = bean.getString("failureReason");
    }

    public String getTaxStatus() {
        return taxStatus;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
