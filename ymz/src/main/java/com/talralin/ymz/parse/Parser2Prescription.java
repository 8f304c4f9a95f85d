package com.talralin.ymz.parse;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.model.RecommendInfo;

/**
 * 处方（复方推荐的 prescription 部分）：处方头写进已有的推荐信息，键名与推荐单详情（Parser2RecommendInfo）的相同
 */
public class Parser2Prescription {

    /** 把 prescription 里有的处方头字段写进 recommendInfo 并返回它；prescription 为 null 时原样返回 */
    public static RecommendInfo parse(RecommendInfo recommendInfo, XCJsonBean prescription) {
        if (prescription == null) {
            return recommendInfo;
        }
        if (prescription.containsKey("title")) recommendInfo.title = prescription.getString("title");
        if (prescription.containsKey("serialNumber")) recommendInfo.serialNumber = prescription.getString("serialNumber");
        if (prescription.containsKey("departmentName")) recommendInfo.departmentName = prescription.getString("departmentName");
        if (prescription.containsKey("doctorName")) recommendInfo.doctorName = prescription.getString("doctorName");
        if (prescription.containsKey("patientName")) recommendInfo.patientName = prescription.getString("patientName");
        if (prescription.containsKey("patientGender")) recommendInfo.patientGender = prescription.getString("patientGender");
        if (prescription.containsKey("patientAge")) recommendInfo.patientAge = prescription.getString("patientAge");
        if (prescription.containsKey("patientAgeUnit")) recommendInfo.patientAgeUnit = prescription.getString("patientAgeUnit");
        if (prescription.containsKey("diagnosis")) recommendInfo.diagnosis = prescription.getString("diagnosis");
        if (prescription.containsKey("recomTime")) recommendInfo.recomTime = prescription.getString("recomTime");
        return recommendInfo;
    }
}
