/*
 * Copies the usage fields of the first data element into a caller-supplied MedicineUsageBean and
 * returns that same bean.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.medicine.MedicineUsageBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

public class Parse2UsageBean {
    public MedicineUsageBean parseJson(MedicineUsageBean usageBean, XCJsonBean xcjsonBean) {
        try {

            // A null or empty data list makes this line throw. The catch prints the error and the
            // bean comes back unchanged.
            XCJsonBean jsonBean = (XCJsonBean) xcjsonBean.getList("data").get(0);
            usageBean.setDosageCount(jsonBean.getString("dosageCount"));
            usageBean.setDosageCycle(jsonBean.getString("dosageCycle"));
            usageBean.setDosageCycleUnit(jsonBean.getString("dosageCycleUnit"));
            usageBean.setDosageStr(jsonBean.getString("dosageStr"));
            usageBean.setEachDosageCount(jsonBean.getString("eachDosageCount"));
            usageBean.setEachDoseUnit(jsonBean.getString("eachDoseUnit"));
            // The response's eachDoseUnit is written twice, as the current unit and as the
            // default, so both start out equal.
            usageBean.setDefEachDoseUnit(jsonBean.getString("eachDoseUnit"));
            usageBean.setPackagSpec(jsonBean.getString("packagSpec"));
            usageBean.setQuantityUnit(jsonBean.getString("quantityUnit"));
            usageBean.setSkuId(jsonBean.getString("skuId"));
            usageBean.setUsageMethod(jsonBean.getString("usageMethod"));
            usageBean.setUsageTime(jsonBean.getString("usageTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The argument is returned even after a failure, possibly with only some fields set.
        return usageBean;
    }
}
