/*
 * Copies check time, content, patient age, name and sex, and the report URL from the first entry
 * of a response's "data" list into the ExamineReportBean given to the constructor, which the
 * caller then reads.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.ExamineReportBean;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2ExamineReport extends Parse2Bean {

    /**
     * This initial bean is always replaced by the constructor argument.
     */
    private ExamineReportBean examineReportBean = new ExamineReportBean();

    public Parse2ExamineReport(ExamineReportBean examineReportBean) {
        this.examineReportBean = examineReportBean;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        try {
            List<XCJsonBean> dataList = respStr.getList("data");
            // Later entries in the list are ignored.
            if (!UtilCollection.isBlank(dataList)) {
                XCJsonBean bean = dataList.get(0);

                examineReportBean.setCheckTime(bean.getString("checkTime"));
                examineReportBean.setContent(bean.getString("content"));
                examineReportBean.setPatientAge(bean.getString("patientAge"));
                examineReportBean.setPatientName(bean.getString("patientName"));
                examineReportBean.setPatientSex(bean.getString("patientSex"));
                examineReportBean.setReportUrl(bean.getString("reportUrl"));
            }
        } catch (Exception e) {
            // A null response ends here, leaving the bean unchanged.
            e.printStackTrace();
        }
    }
}
