/*
 * Builds the reply model for a sent message from the response's msg and code plus the first
 * element of its data array. With a null bean, a blank data list or a null first element, only the
 * fields reached before that point are set. Any further data elements are ignored.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_SendMessageBackModel;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2SendMessageBackModel {

    public static XC_SendMessageBackModel parse(XCJsonBean resultBean) {
        XC_SendMessageBackModel model = new XC_SendMessageBackModel();
        if (resultBean != null) {
            model.setMsg(resultBean.getString("msg"));
            model.setCode(resultBean.getString("code"));

            List<XCJsonBean> xcJsonBeanList = resultBean.getList("data");
            if (!UtilCollection.isBlank(xcJsonBeanList)) {
                XCJsonBean xcJsonBean = xcJsonBeanList.get(0);
                if (xcJsonBean != null) {
                    model.setSessionId(xcJsonBean.getString("sessionId"));
                    model.setBeginTime(xcJsonBean.getString("beginTime"));
                    model.setEndTime(xcJsonBean.getString("endTime"));
                    model.setSendTime(xcJsonBean.getString("sendTime"));
                    model.setRecommandId(xcJsonBean.getString("recommandId"));
                    model.setSerialNumber(xcJsonBean.getString("serialNumber"));
                    model.setRecommandStatus(xcJsonBean.getString("recommandStatus"));
                    // The server's id field is stored as the model's messageId.
                    model.setMessageId(xcJsonBean.getString("id"));
                    model.setConsultSourceType(xcJsonBean.getString("consultSourceType"));

                    // Drug names are handled only when the raw value is an ArrayList. Any other
                    // shape leaves drugNames and drugNamesStr unset.
                    if (xcJsonBean.get("drugNames") instanceof ArrayList<?>) {

                        ArrayList<String> drugNames;
                        try {
                            // The list is stored as-is, then joined with a comma plus four spaces,
                            // skipping nulls and keeping the trailing separator. For example, A,
                            // null, B gives "A,    B,    ". A failure while joining is caught
                            // here, so drugNames may already be set while drugNamesStr is not.
                            drugNames = (ArrayList<String>) xcJsonBean.get("drugNames");
                            model.setDrugNames(drugNames);
                            int count = drugNames.size();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < count; i++) {
                                if (drugNames.get(i) != null) {
                                    sb.append(drugNames.get(i)).append(",    ");
                                }
                            }
                            model.setDrugNamesStr(sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
        return model;
    }

}
