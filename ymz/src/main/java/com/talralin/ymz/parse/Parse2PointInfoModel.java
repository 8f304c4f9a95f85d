/*
 * Copies the point and withdrawal summary from the first "data" element into a caller-supplied
 * PointInfoBean. It also has side effects beyond the bean: authStatus is persisted through UtilSP,
 * and minApplyPoint becomes the global AppConfig.LIMITE_POINT. A bound bank card is copied into
 * the bean's existing userBankBean, which must therefore be non-null. Any other failure is printed
 * and reported through a debug toast.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.PointInfoBean;
import com.talralin.ymz.model.UserBankBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2PointInfoModel {
    public static void parse(XCJsonBean xcJsonBean,PointInfoBean pointInfoBean) {
        try {

            List<XCJsonBean> result_list = xcJsonBean.getList("data");
            if (result_list != null && result_list.size() > 0) {
                XCJsonBean bean = result_list.get(0);
                if(bean != null){
                    // All values are stored as strings, exactly as returned.
                    pointInfoBean.canMentionPoint = bean.getString("canMentionPoint");
                    pointInfoBean.canMentionMon = bean.getString("canMentionMon");
                    pointInfoBean.totalPoint = bean.getString("totalPoint");
                    pointInfoBean.grandMention = bean.getString("grandMention");
                    pointInfoBean.minApplyPoint = bean.getString("minApplyPoint");
                    pointInfoBean.authStatus = bean.getString("authStatus");
                    pointInfoBean.openApply = bean.getString("openApply");
                    /**
                     * 保存申请权限
                     */
                    UtilSP.setAuthStatus(pointInfoBean.authStatus);

                    // A non-numeric or missing minApplyPoint makes Long.valueOf throw, and the
                    // previous global limit is kept.
                    try {
                        long value = Long.valueOf(pointInfoBean.minApplyPoint);
                        AppConfig.LIMITE_POINT = value;
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                    // bankCard can be absent, or present as a value whose text is "null". Only
                    // other values are cast to XCJsonBean and read.
                    if( bean.get("bankCard") != null ){
                        String str = bean.get("bankCard").toString();
                        if( !"null".equals(str)) {
                            XCJsonBean bankCard = (XCJsonBean)bean.get("bankCard");
                            UserBankBean userBankBean = pointInfoBean.userBankBean;
                            userBankBean.userBankId = bankCard.getString("userBankId");
                            userBankBean.name = bankCard.getString("name");
                            userBankBean.bankName = bankCard.getString("bankName");
                            userBankBean.shortNum = bankCard.getString("shortNum");
                            userBankBean.bankCode = bankCard.getString("bankCode");
                            userBankBean.branch = bankCard.getString("branch");
                            userBankBean.longNum = bankCard.getString("longNum");
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("Parse2HomeInfoBean 解析异常了");
        }
    }
}
