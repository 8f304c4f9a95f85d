/*
 * Holds a response about prescription details: a status code and message, plus a list of
 * prescriptions. Each prescription carries a patient id, a creation time, a total price and its
 * medicine lines. Values go in through setters and come out through getters. The only getter that
 * does not return its own field is the commission switch, which asks UtilSP on every call. All
 * three types implement Serializable, and the nested types are static, so they can be built
 * without an outer instance.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.util.SP.UtilSP;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper with code, msg and the data list. data stays null until setData is called.
 */
public class PF_medicationDetailBean implements Serializable{

    private String name;//医生科室
    /**
     * Holds the primitive default 0 until setCode runs, so 0 cannot tell an unset code from a real
     * 0.
     */
    private int code;
    private String msg;
    private int count;
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        // Stores the caller's list reference as is, with no copy, so later changes to that list
        // show through getData.
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One prescription. totalSalePrice is text, and skus may be null when it is not set.
     */
    public static class DataEntity implements Serializable {
        private String totalSalePrice;//处方金额

        private String patientId;
        private String createdAt;

        private List<SkusEntity> skus;

        public String getTotalSalePrice() {
            return totalSalePrice;
        }

        public void setTotalSalePrice(String totalSalePrice) {
            this.totalSalePrice = totalSalePrice;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setSkus(List<SkusEntity> skus) {
            // Keeps the given reference, so passing null here makes getSkus return null.
            this.skus = skus;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<SkusEntity> getSkus() {
            return skus;
        }

        /**
         * One line of a prescription. pid, skuId and quantity are ints, so they read 0 when unset.
         */
        public static class SkusEntity implements Serializable {


            private int pid;
            /**
             * Kept as a string so the decimal places are preserved. Parse it before doing
             * arithmetic.
             */
            private String salePrice;//单价因为有可能要保存到二尾数
            private int skuId;
            private String name;//商品名称
            private String commonName;//通用名
            private String usages;//服用方式
            private int quantity;
            private String bakup;//商品介绍
            private String drCommission;//医生佣金
            /**
             * Written by setShowGoodsCommission, but getShowGoodsCommission does not read this
             * field.
             */
            private String showGoodsCommission;//商品价和返现开关

            public String getShowGoodsCommission() {

                // Each call returns UtilSP.getShowGoodsCommission(), so the result follows that
                // shared setting rather than this object, and every line item gives the same
                // answer.
                return UtilSP.getShowGoodsCommission();
            }

            public void setShowGoodsCommission(String showGoodsCommission) {
                // The value stored here has no effect on what getShowGoodsCommission returns.
                this.showGoodsCommission = showGoodsCommission;
            }

            public String getDrCommission() {
                return drCommission;
            }

            /**
             * Takes the commission as text, like salePrice, and stores it unparsed, so a caller
             * must parse it before any arithmetic.
             */
            public void setDrCommission(String drCommission) {
                this.drCommission = drCommission;
            }

            public String getUsages() {
                return usages;
            }

            public void setUsages(String usages) {
                this.usages = usages;
            }

            /**
             * Returns the text exactly as set, for example "12.50", or null if setSalePrice was
             * never called.
             */
            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCommonName(String commonName) {
                this.commonName = commonName;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            /**
             * Writes the field bakup. getBackup reads the same field back.
             */
            public void setBackup(String backup) {
                this.bakup = backup;
            }

            public int getPid() {
                return pid;
            }

            public int getSkuId() {
                return skuId;
            }

            public String getName() {
                return name;
            }

            public String getCommonName() {
                return commonName;
            }

            /**
             * Gives 0 both for an unset quantity and for a real quantity of 0.
             */
            public int getQuantity() {
                return quantity;
            }

            /**
             * Returns the field that setBackup writes, or null until setBackup is called.
             */
            public String getBackup() {
                return bakup;
            }
        }
    }
}
