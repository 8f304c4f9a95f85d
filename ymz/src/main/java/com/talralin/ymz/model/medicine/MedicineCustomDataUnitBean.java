/*
 * Holds a user-defined medicine dose unit as three strings: the unit name, a denominator and a
 * molecule value. Each is stored and returned exactly as given.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineCustomDataUnitBean
* 类描述：保存的自定义 药品剂量单位
*/
public class MedicineCustomDataUnitBean {

    /**
     * All three fields start as null, and the setters accept any string, including empty or null.
     */
    private String customDateUnit;
    private String customDenominator;
    private String customMolecule;

    public String getCustomDateUnit() {
        return customDateUnit;
    }

    public void setCustomDateUnit(String dateUnit) {
        this.customDateUnit = dateUnit;
    }

    public String getCustomDenominator() {
        return customDenominator;
    }

    public void setCustomDenominator(String denominator) {
        this.customDenominator = denominator;
    }

    public String getCustomMolecule() {
        return customMolecule;
    }

    public void setCustomMolecule(String molecule) {
        this.customMolecule = molecule;
    }

}
