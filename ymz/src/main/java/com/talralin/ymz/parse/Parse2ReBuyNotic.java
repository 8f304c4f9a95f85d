/*
 * Copies the nine string fields of a flat repurchase-notice JSON object into the caller's
 * ReBuyNotic. On any exception, such as a null JSON bean, the fields copied so far stay set.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.db.im.chatmodel.ReBuyNotic;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

public class Parse2ReBuyNotic {

    public void parse(ReBuyNotic reBuyNotic, XCJsonBean xcJsonBean) {
        try {
            reBuyNotic.setEndDay(xcJsonBean.getString("endDay"));
            reBuyNotic.setPatientId(xcJsonBean.getString("patientId"));
            reBuyNotic.setHeadUrl(xcJsonBean.getString("headUrl"));
            reBuyNotic.setPatientName(xcJsonBean.getString("patientName"));
            reBuyNotic.setMedicationName(xcJsonBean.getString("medicationName"));
            reBuyNotic.setRecommandId(xcJsonBean.getString("recommandId"));
            reBuyNotic.setRecommandTime(xcJsonBean.getString("recommandTime"));
            reBuyNotic.setSpec(xcJsonBean.getString("spec"));
            reBuyNotic.setRecordId(xcJsonBean.getString("recordId"));


        } catch (Exception e)
        {
            // The error is printed and also shown as a debug toast; callers get no return value
            // signalling the failure.
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("数据解析异常");
        }
    }

}
