/*
 * Holds stock and purchase-limit data for one SKU: shortage and presale codes, a stock count, a
 * boolean sale flag, limit texts and three integer usage figures. Strings start empty and the ints
 * start at 0. The two limit setters ignore null, so those fields never become null through them.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class InventoryInfo implements Serializable {
    private String isShort = "";
    private String stockNum = "";
    /**
     * A real boolean here, unlike the string status codes beside it; it starts false.
     */
    private boolean sale;
    private String isPresell = "";//是否预售
    private String presellInfo = "";//商品预售信息

    private String islimit = "";//是否需要签约
    private String patientLimitInfo = "";//当前用户限购
    private String skuLimitInfo = "";//商品限购 ，限购单位为 1：件 3：日 4： 周 5：月

    private String skuId = "";

    /**
     * Plain ints with no setter checks, so unset values read as 0 rather than null.
     */
    private int dosageWeek;//七天平均用量
    private int dosageMonth;//3个月平均用量
    private int sixtyDosage;//实际用量

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public String getIsShort() {
        return isShort;
    }

    public void setIsShort(String isShort) {
        this.isShort = isShort;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public String getPresellInfo() {
        return presellInfo;
    }

    public void setPresellInfo(String presellInfo) {
        this.presellInfo = presellInfo;
    }

    public String getIslimit() {
        return islimit;
    }

    public void setIslimit(String islimit) {
        this.islimit = islimit;
    }

    public String getPatientLimitInfo() {
        return patientLimitInfo;
    }

    public void setPatientLimitInfo(String patientLimitInfo) {
        // A null argument is dropped and the old value kept. On a fresh object that value is "",
        // so getPatientLimitInfo never returns null.
        if(patientLimitInfo != null) {
            this.patientLimitInfo = patientLimitInfo;
        }
    }

    public String getSkuLimitInfo() {
        return skuLimitInfo;
    }

    public void setSkuLimitInfo(String skuLimitInfo) {
        // Same null guard as setPatientLimitInfo: null keeps the previous text, while "" still
        // overwrites it.
        if(skuLimitInfo != null) {
            this.skuLimitInfo = skuLimitInfo;
        }
    }

    public int getDosageMonth() {
        return dosageMonth;
    }

    public void setDosageMonth(int dosageMonth) {
        this.dosageMonth = dosageMonth;
    }

    public int getDosageWeek() {
        return dosageWeek;
    }

    public void setDosageWeek(int dosageWeek) {
        this.dosageWeek = dosageWeek;
    }

    public int getSixtyDosage() {
        return sixtyDosage;
    }

    public void setSixtyDosage(int sixtyDosage) {
        this.sixtyDosage = sixtyDosage;
    }
}
