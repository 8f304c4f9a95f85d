/*
 * Builds an XC_BiStatusModel from the integer result of the first data entry. A null list, an
 * empty list or a null first entry returns the model with its default result.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_BiStatusModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2BiStatusModel {

    public static XC_BiStatusModel parse(XCJsonBean bean){
        XC_BiStatusModel model = new XC_BiStatusModel();
        List<XCJsonBean> data = bean.getList("data");
        if(data != null && data.size() > 0){
            XCJsonBean bean1 = data.get(0);
            if(bean1 != null){
                model.setResult(bean1.getInt("result"));
            }
        }
        return model;
    }
}
