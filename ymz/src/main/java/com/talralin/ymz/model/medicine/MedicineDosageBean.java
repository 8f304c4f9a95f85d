/*
 * Describes one dosing pattern as four strings: a prebuilt display text, a unit such as day or
 * week, a cycle number and a frequency.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineDosageBean
* 类描述：具体的药品服用情况
*/
public class MedicineDosageBean {
    /**
     * This class never assembles dosageStr itself; it only stores what the caller put in, so it
     * can drift from the other three fields.
     */
    private String dosageStr; //拼装的用药情况 每日
    private String dataUnit; //日，周等
    private String dateNumber; //服药周期
    private String frequency; //服药频率

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public String getDateNumber() {
        return dateNumber;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public String getDosageStr() {
        return dosageStr;
    }

    public void setDosageStr(String dosageStr) {
        this.dosageStr = dosageStr;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
