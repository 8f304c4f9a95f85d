/*
 * Models one response listing past prescriptions: a code and message, then data holding the total
 * page count and this page's records, each record with its drugs. Every field is only read through
 * getters, except the record's addOftenUse. It is the only value with a setter, so it is the one
 * thing that can change after the object is built.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.bean;

import java.util.List;

/** A page of the doctor's past western prescriptions. */
public class HistoryDrugsListData {
    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * totalPages stays 0 when unset, and records stays null until set, so callers check records
     * before looping.
     */
    public static class DataDTO {
        private int totalPages;
        private List<RecordsDTO> records;

        public int getTotalPages() {
            return totalPages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /** One past prescription: when, for whom, its state (0 to 40), diagnoses and drugs. */
        public static class RecordsDTO {
            private String orderNo;
            private String createTime;
            private String patientName;
            private String clinicalDiagnosis;
            /**
             * status is boxed, so it is null when unset. Unboxing a null status into an int throws
             * NullPointerException.
             */
            private Integer status;
            /**
             * A primitive boolean, so it reads false whenever no value was given.
             */
            private boolean addOftenUse;
            private List<DrugsDTO> drugs;

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getClinicalDiagnosis() {
                return clinicalDiagnosis;
            }

            public Integer getStatus() {
                return status;
            }

            public boolean isAddOftenUse() {
                return addOftenUse;
            }

            /**
             * The only setter in this response model. A caller can update a record's flag in place
             * without rebuilding the page.
             */
            public void setAddOftenUse(boolean addOftenUse) {
                this.addOftenUse = addOftenUse;
            }

            public List<DrugsDTO> getDrugs() {
                return drugs;
            }

            /**
             * One drug of a past prescription. Boxed fields such as amount, amountPerSku, stock,
             * fullCnt, usageDosage and the prices are null when unset. The primitive ones
             * (reductionCnt, the boolean flags, chineseMedicineSupplierType) default to 0 or false
             * instead. Callers must null-check the boxed values before arithmetic or unboxing.
             */
            public static class DrugsDTO {
                private String spuName;
                private String spuCode;
                private String specCode;
                private String sku;
                private String platformCode;
                private String imgUrl;
                /**
                 * commission, adjustIntervalPrice and earnings are held as text rather than
                 * numbers, so any calculation needs parsing first.
                 */
                private String commission;
                private String adjustIntervalPrice;
                private String earnings;
                private String restrictionsCaption;
                private java.util.List<String> chronicNames;
                private String usageTimeAndMethod;
                private String usageFrequency;
                /**
                 * Nullable dosage amount. Whether it is shown as a number is a caller's choice,
                 * with appropriateDosage kept separately below.
                 */
                private Double usageDosage;
                private String description;
                private Integer fullCnt;
                private int reductionCnt;
                private boolean openLongRxDosage;
                private boolean appropriateDosage;
                private int chineseMedicineSupplierType;
                private Integer amount;
                private Integer amountPerSku;
                private Integer stock;
                private Double clinicPrice;
                private Double lowPrice;
                private Double highPrice;
                private Double recomPrice;
                private boolean stockEnough;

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

                public Integer getAmount() {
                    return amount;
                }

                public Integer getAmountPerSku() {
                    return amountPerSku;
                }

                public Integer getStock() {
                    return stock;
                }

                public Double getClinicPrice() {
                    return clinicPrice;
                }

                public Double getLowPrice() {
                    return lowPrice;
                }

                public Double getHighPrice() {
                    return highPrice;
                }

                public Double getRecomPrice() {
                    return recomPrice;
                }

                /**
                 * Unlike the other boolean getters here, this one uses the get prefix, so callers
                 * must look for getStockEnough.
                 */
                public boolean getStockEnough() {
                    return stockEnough;
                }

            }
        }
    }
}
