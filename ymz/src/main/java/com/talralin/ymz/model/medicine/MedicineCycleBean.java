/*
 * Carries one concrete medicine cycle as three strings: the cycle unit, a display string built
 * from it, and the cycle number.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineCycleBean
* 类描述：药品具体的周期
*/
public class MedicineCycleBean {
    private String cycleDateUnit; //单位   如 每日 每周
    /**
     * Nothing here builds cycleStr from the other two fields, so whoever sets it must keep it
     * consistent with cycleDateUnit and dateNumber.
     */
    private String cycleStr; //拼装的 周期字符串  如 每日
    private String dateNumber; //周期

    public String getCycleDateUnit() {
        return cycleDateUnit;
    }

    public void setCycleDateUnit(String cycleDateUnit) {
        this.cycleDateUnit = cycleDateUnit;
    }

    public String getCycleStr() {
        return cycleStr;
    }

    public void setCycleStr(String cycleStr) {
        this.cycleStr = cycleStr;
    }

    public String getDateNumber() {
        return dateNumber;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }
}
