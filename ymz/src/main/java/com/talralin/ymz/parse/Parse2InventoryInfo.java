/*
 * Maps each element of a response's "data" array to an InventoryInfo holding stock, presale, limit
 * and dosage values for a SKU. Most fields are copied as strings, "sale" is read as a boolean and
 * the three dosage fields as ints. If anything fails, a debug toast is shown and an empty list is
 * returned.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.InventoryInfo;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2InventoryInfo {
    public List<InventoryInfo> parse(XCJsonBean xcJsonBean) {
        List<InventoryInfo> list;
        try {
            list = new ArrayList<InventoryInfo>();
            // A failure on any element, including a field that cannot be read as the requested
            // boolean or int type, lands in the catch block below.
            List<XCJsonBean> data = xcJsonBean.getList("data");

            for (int i = 0; i < data.size(); i++) {
                XCJsonBean bean = data.get(i);

                InventoryInfo inventoryInfo = new InventoryInfo();
                inventoryInfo.setIsShort(bean.getString("isShort"));
                inventoryInfo.setStockNum(bean.getString("stockNum"));
                inventoryInfo.setIsPresell(bean.getString("isPresell"));
                inventoryInfo.setPresellInfo(bean.getString("presellInfo"));
                inventoryInfo.setSkuLimitInfo(bean.getString("skuLimitInfo"));
                inventoryInfo.setPatientLimitInfo(bean.getString("patientLimitInfo"));
                inventoryInfo.setIslimit(bean.getString("islimit"));
                inventoryInfo.setSkuId(bean.getString("skuId"));
                inventoryInfo.setSale(bean.getBoolean("sale"));
                inventoryInfo.setDosageMonth(bean.getInt("dosageMonth"));
                inventoryInfo.setDosageWeek(bean.getInt("dosageWeek"));
                // Items are added in array order, one InventoryInfo per element.
                inventoryInfo.setSixtyDosage(bean.getInt("sixtyDosage"));

                list.add(inventoryInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("数据解析异常");
            // The partly built list is discarded, so callers get either every item or an empty
            // list.
            list = new ArrayList<InventoryInfo>();
        }
        return list;
    }

}
