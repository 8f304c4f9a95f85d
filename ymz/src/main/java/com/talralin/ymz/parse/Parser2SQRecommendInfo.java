/*
 * Fills a caller-supplied RecommendInfo from a JSON response by reading the "data" list and
 * copying string fields from its first element onto the model. The patient age, age unit, gender
 * and name are copied only when the model is not flagged as a draft-box request. The model is
 * passed to the constructor and changed in place, so the caller reads the results from that same
 * instance after parseJson returns.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.RecommendInfo;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parser2SQRecommendInfo extends Parse2Bean {

    /**
     * Target of parseJson. It must be set before parsing, because a null here makes the first
     * setter throw, and the catch below absorbs that.
     */
    public RecommendInfo recommendInfo = null;

    public Parser2SQRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }


    @Override
    public void parseJson(XCJsonBean respStr) {
        if (respStr != null) {
            try {
                // Only the first entry of "data" is used. Any further entries are ignored.
                List<XCJsonBean> recomList = respStr.getList("data");

                // An empty list leaves every field of the model as it was.
                if (recomList.size() > 0) {
                    XCJsonBean beanRecom = recomList.get(0);
                    recommendInfo.setDepartmentName(beanRecom.getString("departmentName"));
                    recommendInfo.setDoctorName(beanRecom.getString("doctorName"));
                    recommendInfo.setExpireDesc(beanRecom.getString("expireDesc"));

                    // 列表详情 不需要病人名字
                    if (!recommendInfo.isRequestDraftBox()) {
                        recommendInfo.setPatientAge(beanRecom.getString("patientAge"));
                        recommendInfo.setPatientAgeUnit(beanRecom.getString("patientAgeUnit"));
                        recommendInfo.setPatientGender(beanRecom.getString("patientGender"));
                        recommendInfo.setPatientName(beanRecom.getString("patientName"));
                    }

                    recommendInfo.setPharmacistName(beanRecom.getString("pharmacistName"));
                    recommendInfo.setRecomTime(beanRecom.getString("recomTime"));
                    recommendInfo.setSerialNumber(beanRecom.getString("serialNumber"));
                    recommendInfo.setTitle(beanRecom.getString("title"));
                }
            } catch (Exception e) {
                // Any exception from reading the bean or calling a setter is printed and
                // swallowed, so fields set before the failure keep their new values and the rest
                // keep their old ones.
                e.printStackTrace();
            }


        }
    }
}
