/*
 * Pulls the most recent session out of a response nested as data[0].result[0] and derives a
 * lifecycle flag from its end time. The result is null when the bean is null, either list is
 * blank, data[0] is null, or any exception occurs.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_SessionInfo;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

public class Parse2RecentSessionId {
    public static XC_SessionInfo parse2SessionModel(XCJsonBean result_bean) {
        XC_SessionInfo xc_sessionInfo = null;
        if (result_bean != null) {
            try {
                List<XCJsonBean> jsonLis = result_bean.getList("data");

                if (!UtilCollection.isBlank(jsonLis)) {
                    XCJsonBean xcJsonBeans = jsonLis.get(0);

                    if (xcJsonBeans != null) {
                        List<XCJsonBean> list = xcJsonBeans.getList("result");

                        if (!UtilCollection.isBlank(list)) {
                            XCJsonBean xcJsonBean = list.get(0);
                            xc_sessionInfo = new XC_SessionInfo();
                            xc_sessionInfo.setBeginTime(xcJsonBean.getString("beginTime"));
                            xc_sessionInfo.setPayType(xcJsonBean.getString("payType"));
                            xc_sessionInfo.setSessionId(xcJsonBean.getString("sessionId"));
                            xc_sessionInfo.setEndTime(xcJsonBean.getString("endTime"));

                            // Blank end time maps to an empty lifecycle, the exact string "0" maps
                            // to "0", and any other value maps to "1". For example, an end time of
                            // "0" gives "0", while any non-blank timestamp gives "1".
                            if (UtilString.isBlank(xc_sessionInfo.getEndTime())) {
                                xc_sessionInfo.setSessionLifeCycle("");
                            } else if ("0".equals(xc_sessionInfo.getEndTime())) {
                                xc_sessionInfo.setSessionLifeCycle("0");
                            } else {
                                xc_sessionInfo.setSessionLifeCycle("1");
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null here discards a session object that may already have been partly
                // filled.
                return null;
            }
        }
        return xc_sessionInfo;
    }

}
