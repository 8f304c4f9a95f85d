/*
 * Copies twelve header fields from the given JSON object itself, not from a data array, into the
 * caller's RecommendInfo and returns that same object.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.RecommendInfo;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

public class Parser2Prescription {

    /**
     * Returns the argument as given even on failure, with any fields set before the error kept.
     */
    public static RecommendInfo parse(RecommendInfo recommendInfo, XCJsonBean
            xcJsonBean) {
        try {
            recommendInfo.setDepartmentName(xcJsonBean.getString("departmentName"));
            recommendInfo.setDoctorName(xcJsonBean.getString("doctorName"));
            recommendInfo.setExpireDesc(xcJsonBean.getString("expireDesc"));
            recommendInfo.setPatientAge(xcJsonBean.getString("patientAge"));
            recommendInfo.setPatientAgeUnit(xcJsonBean.getString("patientAgeUnit"));
            recommendInfo.setPatientGender(xcJsonBean.getString("patientGender"));
            recommendInfo.setPatientName(xcJsonBean.getString("patientName"));
            recommendInfo.setPharmacistName(xcJsonBean.getString("pharmacistName"));
            recommendInfo.setRecomTime(xcJsonBean.getString("recomTime"));
            recommendInfo.setOriginRecom(xcJsonBean.getString("originRecom"));
            recommendInfo.setSerialNumber(xcJsonBean.getString("serialNumber"));
            recommendInfo.setTitle(xcJsonBean.getString("title"));
        } catch (Exception e) {
            e.printStackTrace();
            // Besides printing the stack trace, a failure calls base_log.debugShortToast with a
            // short message.
            XCApplication.base_log.debugShortToast("数据解析异常");
        }

        return recommendInfo;
    }
}
