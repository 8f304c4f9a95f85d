/*
 * Builds an ExamineBean for each entry of a response's "result" list, copying id, commission,
 * name, sale price and thumbnail as strings, in response order.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.ExamineBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2ExamineBean {

    public List<ExamineBean> parse2ExamineBeanModelList(XCJsonBean jsonBean) {
        List<ExamineBean> mExamineBeanList = new ArrayList<ExamineBean>();
        try {
            List<XCJsonBean> dataLists = jsonBean.getList("result");
            // If getList yields null, the for-each throws and control lands in the catch below.
            for (XCJsonBean dataBean : dataLists) {
                ExamineBean examineBean = new ExamineBean();
                examineBean.setId(dataBean.getString("id"));
                examineBean.setCommission(dataBean.getString("commission"));
                examineBean.setName(dataBean.getString("name"));
                examineBean.setSalePrice(dataBean.getString("salePrice"));
                examineBean.setThumbImage(dataBean.getString("thumbImage"));

                mExamineBeanList.add(examineBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the partly filled list is discarded, so callers get either all
            // entries or an empty list, never null.
            mExamineBeanList = new ArrayList<ExamineBean>();
        }

        return mExamineBeanList;
    }

}
