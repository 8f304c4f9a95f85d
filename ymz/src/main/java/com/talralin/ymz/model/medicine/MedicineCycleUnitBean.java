/*
 * Holds a saved medicine cycle unit as two strings, a unit name and a base number. It mirrors
 * MedicineCustomCycleUnitBean field for field.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineCycleUnitBean
* 类描述：保存的的 药品周期单位
*/
public class MedicineCycleUnitBean {

    private String cycleDateUnit;
    private String baseNumber;

    public String getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public String getCycleDateUnit() {
        return cycleDateUnit;
    }

    public void setCycleDateUnit(String cycleDateUnit) {
        this.cycleDateUnit = cycleDateUnit;
    }

}
