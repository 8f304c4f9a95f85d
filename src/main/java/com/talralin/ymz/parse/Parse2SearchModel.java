/*
 * Maps each element of the response's data array to a SearchModel, copying name and the commission
 * and market fields as strings. If reading fails, the exception is caught and the list built so
 * far is returned. The list is empty rather than null when data cannot be read at all.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.SearchModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2SearchModel {
    public List<SearchModel> parse(XCJsonBean reponse) {
        List<SearchModel> list = new ArrayList<SearchModel>();
        try {
            List<XCJsonBean> jsonBeans = reponse.getList("data");

            for (XCJsonBean xcJsonBean : jsonBeans) {
                SearchModel searchModel = new SearchModel();
                searchModel.setName(xcJsonBean.getString("name"));
                searchModel.setDrCommission(xcJsonBean.getString("drCommission"));
                searchModel.setMarketPoint(xcJsonBean.getString("marketPoint"));
                searchModel.setShowCommission(xcJsonBean.getString("showCommission"));
                list.add(searchModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
