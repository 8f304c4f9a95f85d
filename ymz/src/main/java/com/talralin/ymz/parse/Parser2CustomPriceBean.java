/*
 * Copies seventeen string fields from the first element of a response's data array into a
 * caller-supplied CustomPriceBean. They cover product name, manufacturer, icon, SKU, stock number,
 * sale and presell data, and several prices, including a minimum and maximum.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.CustomPriceBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parser2CustomPriceBean extends Parse2Bean {
    private CustomPriceBean customPriceBean;

    public Parser2CustomPriceBean(CustomPriceBean customPriceBean) {
        this.customPriceBean = customPriceBean;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        // A null response returns without touching the bean.
        if (respStr != null) {
            try {
                List<XCJsonBean> datas = respStr.getList("data");
                // Only the first element is read; extra ones are ignored, and a null list throws
                // into the catch.
                if (datas.size() != 0) {
                    XCJsonBean data = datas.get(0);
                    // Values are stored as strings with no parsing, so number formats are left to
                    // whoever reads the bean.
                    customPriceBean.setAveragePrice(data.getString("averagePrice"));
                    customPriceBean.setCustomPrice(data.getString("customPrice"));
                    customPriceBean.setIcon(data.getString("icon"));
                    customPriceBean.setManufacturer(data.getString("manufacturer"));
                    customPriceBean.setNationalPrice(data.getString("nationalPrice"));
                    customPriceBean.setPriceMax(data.getString("priceMax"));
                    customPriceBean.setPriceMin(data.getString("priceMin"));
                    customPriceBean.setProductName(data.getString("productName"));
                    customPriceBean.setSkuId(data.getString("skuId"));
                    customPriceBean.setStockNum(data.getString("stockNum"));
                    customPriceBean.setSupplyPrice(data.getString("supplyPrice"));
                    customPriceBean.setDefaultPrice(data.getString("defaultPrice"));
                    customPriceBean.setIsShort(data.getString("isShort"));
                    customPriceBean.setSale(data.getString("sale"));
                    customPriceBean.setPointToRMBScale(data.getString("pointToRMBScale"));
                    customPriceBean.setIsPresell(data.getString("isPresell"));
                    customPriceBean.setPresellInfo(data.getString("presellInfo"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
