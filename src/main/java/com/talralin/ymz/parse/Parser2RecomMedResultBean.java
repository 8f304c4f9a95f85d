/*
 * Copies fields of the first element of a response's data array into a caller-supplied
 * RecommendMedicineResultBean through its setters, keeping the raw strings. A null response or an
 * empty array leaves the bean unchanged, and any exception is printed and swallowed.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.RecommendMedicineResultBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parser2RecomMedResultBean extends Parse2Bean {

    private RecommendMedicineResultBean resultBean;

    /**
     * The bean must be non-null, since parseJson calls its setters without checking.
     */
    public Parser2RecomMedResultBean(RecommendMedicineResultBean resultBean) {
        this.resultBean = resultBean;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        if (respStr != null) {
            try {
                List<XCJsonBean> data = respStr.getList("data");

                // Only the first element is read; data.get(0) is looked up again for each field
                // and later elements are ignored.
                if (data.size() > 0) {
                    resultBean.setMessageId(data.get(0).getString("messageId"));
                    resultBean.setCheckingStatus(data.get(0).getString("checkingStatus"));
                    resultBean.setSessionId(data.get(0).getString("sessionId"));
                    resultBean.setBeginTime(data.get(0).getString("beginTime"));
                    resultBean.setSendTime(data.get(0).getString("sendTime"));
                    resultBean.setRecordId(data.get(0).getString("recordId"));
                    resultBean.setRecordId(data.get(0).getString("recordId"));
                    resultBean.setConsultPayType(data.get(0).getString("consultPayType"));
                    resultBean.setConsultSourceType(data.get(0).getString("consultSourceType"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
