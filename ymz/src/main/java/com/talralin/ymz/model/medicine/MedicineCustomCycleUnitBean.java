/*
 * Holds a user-defined medicine cycle unit as two plain strings, a unit name and a base number.
 * Both are stored and returned unchanged.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineCustomCycleUnitBean
* 类描述：保存的的自定义 药品周期单位
*/
public class MedicineCustomCycleUnitBean {

    private String customCycleDateUnit;
    /**
     * Kept as a string and null until set, so callers must parse any numeric meaning themselves.
     */
    private String baseNumber;

    public String getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public String getCustomCycleDateUnit() {
        return customCycleDateUnit;
    }

    public void setCustomCycleDateUnit(String cycleDateUnit) {
        this.customCycleDateUnit = cycleDateUnit;
    }
}
