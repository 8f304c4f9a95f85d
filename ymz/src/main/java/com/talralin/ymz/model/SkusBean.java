/*
 * Holds one sku of a medicine: its id, its name, its sale price as a string, and a default marker.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 药品的一个规格（sku）；isDefault 为 1 的是默认规格
 */
public class SkusBean implements Serializable {

    private String skuId = "";
    private String name = "";
    private String salePrice = "";
    /**
     * This is an int that defaults to 0, so a sku whose value is never set is not the default.
     * Nothing here ensures that only one sku in a group is marked as the default.
     */
    private int isDefault;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
