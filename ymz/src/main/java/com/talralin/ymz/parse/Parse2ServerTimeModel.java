/*
 * Copies status, system time and end time from the first data element into a server-time model.
 * With a null bean, empty data or a null first element, the model is returned with those fields
 * unset.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_ServerTimeModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2ServerTimeModel {

    public static XC_ServerTimeModel parse(XCJsonBean result_bean) {
        XC_ServerTimeModel model = new XC_ServerTimeModel();
        if (result_bean != null) {
            List<XCJsonBean> jsonLis = result_bean.getList("data");
            if (jsonLis != null && jsonLis.size() > 0) {
                XCJsonBean xcJsonBean = jsonLis.get(0);
                if (xcJsonBean != null) {
                    model.setStatus(xcJsonBean.getString("status"));
                    model.setSysTime(xcJsonBean.getString("sysTime"));
                    model.setEndTime(xcJsonBean.getString("endTime"));
                }
            }
        }
        return model;
    }

}
