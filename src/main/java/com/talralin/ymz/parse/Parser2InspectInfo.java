/*
 * Fills a caller-supplied SK_RecommendInfo from the first element of a response's data array.
 * Eleven header strings go through setters. Then the nested objects anamnesisLimit,
 * relatedExamineLimit and symptomsLimit are each read into an AnamnesisLimit holding def, max and
 * min strings. The three limits are attached only after all three have been read, so they are set
 * together or not at all.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.AnamnesisLimit;
import com.talralin.ymz.model.SK_RecommendInfo;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parser2InspectInfo extends Parse2Bean {

    public SK_RecommendInfo recommendInfo;


    public Parser2InspectInfo(SK_RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }


    @Override
    public void parseJson(XCJsonBean respStr) {

        // A null response returns without touching recommendInfo.
        if (respStr != null) {
            try {
                List<XCJsonBean> data = respStr.getList("data");

                // Only data[0] is read. An empty array changes nothing, and a null list throws
                // into the catch.
                if (data.size() > 0) {
                    XCJsonBean info = data.get(0);
                    recommendInfo.setDepartmentName(info.getString("departmentName"));
                    recommendInfo.setDoctorName(info.getString("doctorName"));
                    recommendInfo.setExpireDesc(info.getString("expireDesc"));
                    recommendInfo.setPatientAge(info.getString("patientAge"));
                    recommendInfo.setPatientAgeUnit(info.getString("patientAgeUnit"));
                    recommendInfo.setPatientGender(info.getString("patientGender"));
                    recommendInfo.setPatientName(info.getString("patientName"));
                    recommendInfo.setPharmacistName(info.getString("pharmacistName"));
                    recommendInfo.setRecomTime(info.getString("recomTime"));
                    recommendInfo.setSerialNumber(info.getString("serialNumber"));
                    recommendInfo.setTitle(info.getString("title"));

                    // No null check is made on any of the three getModel results. A null one
                    // throws before any limit is attached, while the header fields set above are
                    // kept.
                    XCJsonBean bean = info.getModel("anamnesisLimit");
                    AnamnesisLimit anamnesisLimit = new AnamnesisLimit();
                    // The limit values stay strings, and nothing here compares min with max or
                    // converts them.
                    anamnesisLimit.setDef(bean.getString("def"));
                    anamnesisLimit.setMax(bean.getString("max"));
                    anamnesisLimit.setMin(bean.getString("min"));

                    XCJsonBean relabean = info.getModel("relatedExamineLimit");
                    AnamnesisLimit relatedExamineLimit = new AnamnesisLimit();
                    relatedExamineLimit.setDef(relabean.getString("def"));
                    relatedExamineLimit.setMax(relabean.getString("max"));
                    relatedExamineLimit.setMin(relabean.getString("min"));

                    XCJsonBean symbean = info.getModel("symptomsLimit");
                    AnamnesisLimit symptomsLimit = new AnamnesisLimit();
                    symptomsLimit.setDef(symbean.getString("def"));
                    symptomsLimit.setMax(symbean.getString("max"));
                    symptomsLimit.setMin(symbean.getString("min"));

                    // Attaching all three limits only at the end means a failure while reading any
                    // one of them leaves the previous limits on recommendInfo unchanged.
                    recommendInfo.setAnamnesisLimit(anamnesisLimit);
                    recommendInfo.setRelatedExamineLimit(relatedExamineLimit);
                    recommendInfo.setSymptomsLimit(symptomsLimit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
