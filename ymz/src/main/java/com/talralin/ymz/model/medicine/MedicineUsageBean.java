/*
 * Holds one medicine's usage details as strings that all start empty, so getters return null only
 * if a setter stored null. getLocalDosageStr is the only method with logic. It turns dosageCycle,
 * dosageCycleUnit and dosageCount into display text, and for the day, week and hour units it also
 * overwrites the dosageStr field that getDosageStr returns.
 */
package com.talralin.ymz.model.medicine;

import android.text.TextUtils;

import com.sytetix.android.fw.general.util.UtilString;

import java.io.Serializable;

/**
 * 类名称：MedicineUsageBean
 * 类描述：用药情况，相当于一个药品info
 */

public class MedicineUsageBean implements Serializable {

    /**
     * getLocalDosageStr appends this value as is, just before 次.
     */
    private String dosageCount = ""; //用药频率
    private String dosageCycle = ""; //用药周期
    /**
     * Compared with 日, 周 and 小时 in getLocalDosageStr; any other value, including empty, takes the
     * fallback branch.
     */
    private String dosageCycleUnit = ""; //用药周期单位

    private String eachDosageCount = ""; //每次用药数量
    private String eachDoseUnit = ""; // 用药单位

    private String packagSpec = ""; //包装规格
    private String skuId = "";
    private String quantityUnit = ""; //包装单位
    private String usageMethod = ""; //用法
    private String usageTime = ""; //用药时间

    /**
     * Not read by getLocalDosageStr, which uses dosageCycle and dosageCycleUnit instead.
     */
    private String drugCycle = ""; //用药周期 每日
    private String drugCycleUnit = ""; //周期单位

    private String usages = "";
    private String quantity = "";//药品数量

    //自定义单位， 因为服务器返回给我们的是英文，而添加的是自定义的中文，本地判断是否匹配；这个字段可以用来当 药品剂量单位 or 自定义时间单位
    private String bakUp = "";

    private String defEachDoseUnit = ""; //医嘱接口返回的药品剂量单位

    public String getDefEachDoseUnit() {
        return defEachDoseUnit;
    }

    public void setDefEachDoseUnit(String defEachDoseUnit) {
        this.defEachDoseUnit = defEachDoseUnit;
    }

    public String getBakUp() {
        return bakUp;
    }

    public void setBakUp(String bakUp) {
        this.bakUp = bakUp;
    }

    public String getDrugCycle() {
        return drugCycle;
    }

    public void setDrugCycle(String drugCycle) {
        this.drugCycle = drugCycle;
    }

    public String getDrugCycleUnit() {
        return drugCycleUnit;
    }

    public void setDrugCycleUnit(String drugCycleUnit) {
        this.drugCycleUnit = drugCycleUnit;
    }

    public String getUsages() {
        return usages;
    }

    public void setUsages(String usages) {
        this.usages = usages;
    }

    public String getDosageCount() {
        return dosageCount;
    }

    public void setDosageCount(String dosageCount) {
        this.dosageCount = dosageCount;
    }

    public String getDosageCycle() {
        return dosageCycle;
    }

    public void setDosageCycle(String dosageCycle) {
        this.dosageCycle = dosageCycle;
    }

    public String getDosageCycleUnit() {
        return dosageCycleUnit;
    }

    public void setDosageCycleUnit(String dosageCycleUnit) {
        this.dosageCycleUnit = dosageCycleUnit;
    }

    /**
     * Cached display text that is never recomputed on read. It holds whatever setDosageStr or the
     * last day, week or hour call of getLocalDosageStr stored.
     */
    private String dosageStr = "";

    public String getDosageStr() {
        return dosageStr;
    }

    /**
     * Builds the display text, for example 日 with cycle 1 and count 3 gives 每日3次, and 日 with cycle
     * 2 gives 2日3次. Because the three named units write their prefix into dosageStr, this getter
     * has a side effect.
     */
    public String getLocalDosageStr() {
        // The exact comparison with 1 means only a cycle that converts to exactly one selects the
        // 每 prefix.
        double uniNumber = UtilString.toDouble(dosageCycle);
        if ("日".equals(dosageCycleUnit)) {
            if (1 == uniNumber) {
                dosageStr = "每日";
            } else {
                // Any other cycle joins number and unit directly; for example, cycle 3 gives 3日.
                dosageStr = dosageCycle + dosageCycleUnit;
            }
        } else if ("周".equals(dosageCycleUnit)) { //周
            if (1 == uniNumber) {
                dosageStr = "每周";
            } else {
                dosageStr = dosageCycle + dosageCycleUnit;
            }
        } else if ("小时".equals(dosageCycleUnit)) {  //小时
            if (1 == uniNumber) {
                dosageStr = "每小时";
            } else {
                // The hour branch keeps 每 for other numbers, so cycle 8 with count 1 gives 每8小时1次.
                dosageStr = "每" + dosageCycle + "小时";
            }
        } else {
            // 其他单位只拼装返回，不修改 dosageStr
            if (!TextUtils.isEmpty(dosageCycle) && !TextUtils.isEmpty(dosageCount)) {
                // Both cycle and count must be non-empty here. For example, cycle 2, unit 月 and
                // count 1 return 2月1次, while an empty count returns empty text.
                return dosageCycle + dosageCycleUnit + dosageCount + "次";
            } else {
                return "";
            }
        }
        // Reached only by the three named units; here the count is appended without an emptiness
        // check.
        return dosageStr + dosageCount + "次";
    }

    public void setDosageStr(String dosageStr) {
        this.dosageStr = dosageStr;
    }

    public String getEachDosageCount() {
        return eachDosageCount;
    }

    public void setEachDosageCount(String eachDosageCount) {
        this.eachDosageCount = eachDosageCount;
    }

    public String getEachDoseUnit() {
        return eachDoseUnit;
    }

    public void setEachDoseUnit(String eachDoseUnit) {
        this.eachDoseUnit = eachDoseUnit;
    }

    public String getPackagSpec() {
        return packagSpec;
    }

    public void setPackagSpec(String packagSpec) {
        this.packagSpec = packagSpec;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public String getUsageMethod() {
        return usageMethod;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    public String getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
