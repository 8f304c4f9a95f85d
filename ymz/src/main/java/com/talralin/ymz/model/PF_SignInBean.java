/*
 * Describes one day cell of a sign-in table, which a parser fills and a view reads back. Unlike
 * most beans here, the fields have no initial value, so each getter returns null until its setter
 * runs.
 */
package com.talralin.ymz.model;

/**
 * 签到表里的一天（Parse2SignInBean 读周表，Parse2MonthSignInBean 读月表）。
 * type：签到状态 signState（1 已签，2 可签，3 未到）；isToday：dayDesc（0 以前，1 今天，2 明天）；
 * showText：格子里显示的分数或文字；date：日期，如 2024-06-10。
 */
public class PF_SignInBean {

    private String date;
    private String showText;
    /**
     * Both codes are stored as strings, and the class never checks them against the listed values,
     * so any text from the source is kept as is.
     */
    private String type;
    private String isToday;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }
}
