/*
 * Holds a product's pricing and stock data as strings: reference, custom, system, platform and
 * supply prices, a minimum and maximum for multi-product items, and stock. Three status strings
 * are read through boolean helpers that compare them to fixed codes. All fields start empty except
 * pointToRMBScale, which starts at "10".
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class CustomPriceBean implements Serializable {
    private String averagePrice = "";//市场参考价
    /**
     * customPrice and defaultPrice are separate fields; neither getter falls back to the other, so
     * an empty customPrice stays empty.
     */
    private String customPrice = "";//自定义售价
    private String defaultPrice = "";//系统售价
    private String icon = "";
    private String manufacturer = "";//生产商
    private String nationalPrice = "";//平台价
    private String priceMax = "";//多商品的最大值
    private String priceMin = "";//多商品最小值
    private String productName = "";//商品名称
    private String skuId = "";//商品id
    private String stockNum = "";//商品库存
    private String supplyPrice = "";//供货价
    /**
     * Stored as text and keeps "10" unless setPointToRMBScale replaces it.
     */
    private String pointToRMBScale = "10";
    private String isPresell = "";//是否预售
    private String presellInfo = "";//商品预售信息

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getCustomPrice() {
        return customPrice;
    }

    public void setCustomPrice(String customPrice) {
        this.customPrice = customPrice;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getNationalPrice() {
        return nationalPrice;
    }

    public void setNationalPrice(String nationalPrice) {
        this.nationalPrice = nationalPrice;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    /**
     * Declared after the price accessors but part of the same record. Both start empty, so
     * isShort() and isSale() return false until a code is set.
     */
    private String isShort = "";
    private String sale = "";

    public String getIsShort() {
        return isShort;
    }

    public void setIsShort(String isShort) {
        this.isShort = isShort;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * True only when the raw isShort string is exactly "0". The empty default, null, or any other
     * code such as "1" gives false. Because equals is called on the literal, a null field cannot
     * throw here.
     */
    public boolean isShort() {
        return "0".equals(getIsShort());
    }

    /**
     * Same rule as isShort(): only "0" gives true, and anything else, including the empty default,
     * gives false.
     */
    public boolean isSale() {
        return "0".equals(getSale());
    }

    public String getPointToRMBScale() {
        return pointToRMBScale;
    }

    public void setPointToRMBScale(String pointToRMBScale) {
        this.pointToRMBScale = pointToRMBScale;
    }

    public String getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    /**
     * Unlike the two helpers above, this one tests for "1", so "0", "" or null all give false.
     */
    public boolean isPresell() {
        return "1".equals(getIsPresell());
    }

    public String getPresellInfo() {
        return presellInfo;
    }

    public void setPresellInfo(String presellInfo) {
        this.presellInfo = presellInfo;
    }
}
