/*
 * Copies the first element of a response's data array into a caller-supplied ExamineInfo. Fourteen
 * string fields are assigned directly. Each entry of the element's item array becomes an
 * ExamineList holding an examine id and name, appended to recommendInfo.item. Nothing is returned;
 * the caller reads back the same object it passed in.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.ExamineInfo;
import com.talralin.ymz.model.ExamineList;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parser2ExamineInfo extends Parse2Bean {
    /**
     * Public, so the filled object can also be read through the parser.
     */
    public ExamineInfo recommendInfo;

    public Parser2ExamineInfo(ExamineInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {

        // A null response is ignored and recommendInfo stays untouched.
        if (respStr != null) {
            try {
                List<XCJsonBean> data = respStr.getList("data");

                // Only data[0] is used. An empty array changes nothing, and a null list makes
                // size() throw into the catch below.
                if (data.size() > 0) {

                    XCJsonBean info = data.get(0);
                    recommendInfo.anamnesis = info.getString("anamnesis");
                    recommendInfo.departmentName = info.getString("departmentName");
                    recommendInfo.diagnosis = info.getString("diagnosis");
                    recommendInfo.doctorName = info.getString("doctorName");
                    recommendInfo.id = info.getString("id");
                    recommendInfo.patientAge = info.getString("patientAge");
                    recommendInfo.patientAgeUnit = info.getString("patientAgeUnit");
                    recommendInfo.patientGender = info.getString("patientGender");
                    recommendInfo.patientName = info.getString("patientName");
                    recommendInfo.recomTime = info.getString("recomTime");
                    recommendInfo.relatedExamine = info.getString("relatedExamine");
                    recommendInfo.serialNumber = info.getString("serialNumber");
                    recommendInfo.symptoms = info.getString("symptoms");
                    recommendInfo.title = info.getString("title");

                    List<XCJsonBean> items = info.getList("item");

                    if (items != null && items.size() > 0) {
                        for (XCJsonBean item : items) {

                            ExamineList examineList = new ExamineList();
                            examineList.setExamineId(item.getString("examineId"));
                            examineList.setExamineName(item.getString("examineName"));
                            // Items are appended rather than replaced. Parsing twice into the same
                            // object doubles the entries, and a null item list throws into the
                            // catch after the header fields are already set.
                            recommendInfo.item.add(examineList);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
