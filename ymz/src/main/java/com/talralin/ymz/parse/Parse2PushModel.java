/*
 * Parses a push payload in two layers. Top-level extend, t and linkUrl come first, then linkUrl is
 * itself parsed as JSON to get K and V. Alert, badge, sound and title come from the nested aps
 * object. A null payload gives an empty model.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_PushModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;

public class Parse2PushModel {
    public static XC_PushModel parse(XCJsonBean bean) {
        XC_PushModel model = new XC_PushModel();
        if (bean == null)
            return model;
        model.setExtend(bean.getString("extend"));
        model.setT(bean.getString("t"));
        model.setLinkUrl(bean.getString("linkUrl"));
        //second parse
        XCJsonBean linkUrlJson = XCJsonParse.getJsonParseData(model.getLinkUrl());
        // When linkUrl does not parse as JSON, K and V stay unset and the rest still runs.
        if (null != linkUrlJson) {
            model.setK(linkUrlJson.getString("K"));
            model.setV(linkUrlJson.getString("V"));
        }

        XCJsonBean aps = bean.getModel("aps");
        // Without aps the model returns with only the top-level and link fields.
        if (aps == null)
            return model;
        model.setAlert(aps.getString("alert"));
        model.setBadge(aps.getString("badge"));
        model.setSound(aps.getString("sound"));
        model.setTitle(aps.getString("title"));
        return model;
    }
}
