/*
 * Holds a saved medicine dose unit as a unit name, a denominator and a molecule. These are the
 * same three strings that MedicineCustomDataUnitBean keeps under custom-prefixed names.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineDateUnitBean
* 类描述：保存的的 药品剂量单位
*/
public class MedicineDateUnitBean {

    private String dateUnit;
    /**
     * Denominator and molecule are stored as text, so callers must parse and compute any ratio
     * between them.
     */
    private String denominator;
    private String molecule;

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(String dateUnit) {
        this.dateUnit = dateUnit;
    }

    public String getDenominator() {
        return denominator;
    }

    public void setDenominator(String denominator) {
        this.denominator = denominator;
    }

    public String getMolecule() {
        return molecule;
    }

    public void setMolecule(String molecule) {
        this.molecule = molecule;
    }

}
