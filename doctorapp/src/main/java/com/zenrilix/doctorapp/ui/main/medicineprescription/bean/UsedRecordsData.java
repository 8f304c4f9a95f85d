/*
 * Models one saved prescription: its number, name, diagnosis text and drug items, all read through
 * getters only. Unlike the drug type of the history response, this item's amount, per-sku amount,
 * stock and prices are primitives. They read 0 when absent instead of null, while usageDosage and
 * fullCnt stay boxed.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.bean;

import java.util.List;

/** A prescription of the doctor's often-used list: its name, diagnoses and drugs. */
public class UsedRecordsData {
    private String prescriptionNo;
    /**
     * The field and its getter are both spelled prescriptioName, and callers must use that
     * spelling.
     */
    private String prescriptioName;
    private String clinicalDiagnosis;
    /**
     * Null when no item list was given, so loops over getDrugListItem need a null check first.
     */
    private List<DrugListItemBean> drugListItem;

    public String getPrescriptionNo() {
        return prescriptionNo;
    }

    public String getPrescriptioName() {
        return prescriptioName;
    }

    public String getClinicalDiagnosis() {
        return clinicalDiagnosis;
    }

    public List<DrugListItemBean> getDrugListItem() {
        return drugListItem;
    }

    /** One drug of the prescription. */
    public static class DrugListItemBean {
        private String spuName;
        private String spuCode;
        private String specCode;
        private String sku;
        private String platformCode;
        private String imgUrl;
        /**
         * These three values are text, not numbers, and need parsing before any calculation.
         */
        private String commission;
        private String adjustIntervalPrice;
        private String earnings;
        private String restrictionsCaption;
        private java.util.List<String> chronicNames;
        private String usageTimeAndMethod;
        private String usageFrequency;
        /**
         * usageDosage stays a boxed Double and is null when unset, unlike the primitive counts and
         * prices below.
         */
        private Double usageDosage;
        private String description;
        /**
         * fullCnt is boxed and may be null, while reductionCnt is a primitive int that reads 0, so
         * the two need different missing-value checks.
         */
        private Integer fullCnt;
        private int reductionCnt;
        private boolean openLongRxDosage;
        private boolean appropriateDosage;
        private int chineseMedicineSupplierType;
        /**
         * amount, amountPerSku and stock are ints. A missing value reads 0 and cannot be told
         * apart from a real zero.
         */
        private int amount;
        private int amountPerSku;
        private int stock;
        private boolean stockEnough;
        /**
         * The prices are primitive doubles, so each reads 0.0 when no value was given.
         */
        private double clinicPrice;
        private double lowPrice;
        private double highPrice;
        private double recomPrice;

        public String getSpuName() {
            return spuName;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public String getSpecCode() {
            return specCode;
        }

        public String getSku() {
            return sku;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCommission() {
            return commission;
        }

        public String getAdjustIntervalPrice() {
            return adjustIntervalPrice;
        }

        public String getEarnings() {
            return earnings;
        }

        public String getRestrictionsCaption() {
            return restrictionsCaption;
        }

        public java.util.List<String> getChronicNames() {
            return chronicNames;
        }

        public String getUsageTimeAndMethod() {
            return usageTimeAndMethod;
        }

        public String getUsageFrequency() {
            return usageFrequency;
        }

        public Double getUsageDosage() {
            return usageDosage;
        }

        public String getDescription() {
            return description;
        }

        public Integer getFullCnt() {
            return fullCnt;
        }

        public int getReductionCnt() {
            return reductionCnt;
        }

        public boolean isOpenLongRxDosage() {
            return openLongRxDosage;
        }

        public boolean isAppropriateDosage() {
            return appropriateDosage;
        }

        public int getChineseMedicineSupplierType() {
            return chineseMedicineSupplierType;
        }

        public int getAmount() {
            return amount;
        }

        public int getAmountPerSku() {
            return amountPerSku;
        }

        public int getStock() {
            return stock;
        }

        public boolean isStockEnough() {
            return stockEnough;
        }

        public double getClinicPrice() {
            return clinicPrice;
        }

        public double getLowPrice() {
            return lowPrice;
        }

        public double getHighPrice() {
            return highPrice;
        }

        public double getRecomPrice() {
            return recomPrice;
        }

    }
}
