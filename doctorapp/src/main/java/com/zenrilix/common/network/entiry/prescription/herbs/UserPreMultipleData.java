/*
 * Holds one page of prescription records as parsed from a JSON response by Gson, which maps most
 * fields through their @SerializedName keys. The outer class carries the paging counters and the
 * list of records. Each record exposes getItemType, so a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library picks its row layout from the record's drug type. A record
 * nests its drug lines and one usage-and-dosage block, and it also keeps client-side fields such
 * as patient, order and status. None of the classes computes anything; every getter returns what
 * was parsed or last set.
 */
package com.zenrilix.common.network.entiry.prescription.herbs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The four paging counters are read straight from the response. Nothing here derives totalPages
 * from totalCount and pageSize, or checks that they agree.
 */
public class UserPreMultipleData {
    /**
     * If the key is missing, Gson leaves this int, like every other int here, at 0. Callers cannot
     * tell page 0 apart from an absent value.
     */
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * Stays null when the response has no records key. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("records")
    private List<RecordsDTO> records;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("totalPages")
    private int totalPages;


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * May return null (see the field), so check it before iterating or passing it to an adapter.
     */
    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list show through this
     * getter.
     */
    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One prescription row. It implements MultiItemEntity only to hand its drug type to a
     * multi-type adapter as the view type. All other members are plain data.
     */
    public static class RecordsDTO  implements MultiItemEntity {
        /**
         * Parsed as a bare int code. This class attaches no meaning to its values.
         */
        @SerializedName("classicPresType")
        private int classicPresType;
        @SerializedName("clinicalDiagnosis")
        private String clinicalDiagnosis;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("dialectic")
        private String dialectic;
        @SerializedName("dosageType")
        private int dosageType;
        @SerializedName("drugCount")
        private int drugCount;
        /**
         * The drug lines as sent under this key. A second list of the same element type, drugs, is
         * kept separately below. Neither list is filled from the other here.
         */
        @SerializedName("drugListItem")
        private List<DrugListItemDTO> drugListItem;
        @SerializedName("drugType")
        private int drugType;
        /**
         * Null when the response omits this object, so guard the call before reading dose counts.
         */
        @SerializedName("drugUsageDosage")
        private DrugUsageDosageDTO drugUsageDosage;
        /**
         * Parsed as int. A JSON number beyond int range makes Gson fail the whole parse, whereas
         * prescriptionNo below is a long and can hold larger values.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("prescriptionName")
        private String prescriptionName;
        @SerializedName("prescriptionNo")
        private long prescriptionNo;
        private List<DrugListItemDTO> drugs;
        private String patientName;
        private String patientId;
        private int status;//处方使用状态
        private String orderNo;
        private boolean addOftenUse;// 是否加入常用模板

        // 列表条目类型取药品类型
        @Override
        public int getItemType() {
            // Returns drugType unchanged, so the adapter's view type equals that code. Every
            // drugType value that can arrive needs a matching layout registered on the adapter.
            return drugType;
        }

        /**
         * Returns a boxed Long that is null when the number was never set or parsed. Assigning it
         * straight to a long throws NullPointerException in that case.
         */
        public Long getAgreementRxNo() {
            return agreementRxNo;
        }

        public void setAgreementRxNo(Long agreementRxNo) {
            this.agreementRxNo = agreementRxNo;
        }

        /**
         * Declared as a boxed Long after its accessors so that an absent number stays null rather
         * than 0. Its position in the class does not affect Gson or the accessors.
         */
        private Long agreementRxNo;//协定方处方编号

        public List<DrugListItemDTO> getDrugs() {
            return drugs;
        }

        public void setDrugs(List<DrugListItemDTO> drugs) {
            this.drugs = drugs;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public boolean isAddOftenUse() {
            return addOftenUse;
        }

        public void setAddOftenUse(boolean addOftenUse) {
            this.addOftenUse = addOftenUse;
        }

        public int getClassicPresType() {
            return classicPresType;
        }

        public void setClassicPresType(int classicPresType) {
            this.classicPresType = classicPresType;
        }

        public String getClinicalDiagnosis() {
            return clinicalDiagnosis;
        }

        public void setClinicalDiagnosis(String clinicalDiagnosis) {
            this.clinicalDiagnosis = clinicalDiagnosis;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDialectic() {
            return dialectic;
        }

        public void setDialectic(String dialectic) {
            this.dialectic = dialectic;
        }

        public int getDosageType() {
            return dosageType;
        }

        public void setDosageType(int dosageType) {
            this.dosageType = dosageType;
        }

        public int getDrugCount() {
            return drugCount;
        }

        public void setDrugCount(int drugCount) {
            this.drugCount = drugCount;
        }

        public List<DrugListItemDTO> getDrugListItem() {
            return drugListItem;
        }

        public void setDrugListItem(List<DrugListItemDTO> drugListItem) {
            this.drugListItem = drugListItem;
        }

        /**
         * Same value that getItemType reports.
         */
        public int getDrugType() {
            return drugType;
        }

        /**
         * Changing this also changes the record's view type. A list that is already shown only
         * picks the new layout when the adapter rebinds the row.
         */
        public void setDrugType(int drugType) {
            this.drugType = drugType;
        }

        public DrugUsageDosageDTO getDrugUsageDosage() {
            return drugUsageDosage;
        }

        public void setDrugUsageDosage(DrugUsageDosageDTO drugUsageDosage) {
            this.drugUsageDosage = drugUsageDosage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrescriptionName() {
            return prescriptionName;
        }

        public void setPrescriptionName(String prescriptionName) {
            this.prescriptionName = prescriptionName;
        }

        public long getPrescriptionNo() {
            return prescriptionNo;
        }

        public void setPrescriptionNo(long prescriptionNo) {
            this.prescriptionNo = prescriptionNo;
        }

        /**
         * One drug line inside a prescription. Prices and amounts are kept exactly as parsed, and
         * the money-like fields declared as String are never parsed into numbers here.
         */
        public static class DrugListItemDTO {
            /**
             * Kept as text, so any numeric use needs parsing by the caller.
             */
            @SerializedName("adjustIntervalPrice")
            private String adjustIntervalPrice;
            /**
             * Amount and amountPerSku are independent ints from the response. No total or pack
             * count is worked out from them in this class.
             */
            @SerializedName("amount")
            private int amount;
            @SerializedName("amountPerSku")
            private int amountPerSku;
            /**
             * Declared with a wildcard element type, so Gson fills it with its generic object
             * values (strings, numbers as Double, maps). Callers must cast each element
             * themselves.
             */
            @SerializedName("chronicNames")
            private List<?> chronicNames;//长期用药疾病名称
            /**
             * The price fields are doubles when parsed. Their setters below accept only int, so a
             * fractional price such as 12.5 can reach these fields only through Gson's reflective
             * parsing, not through a setter.
             */
            @SerializedName("clinicPrice")
            private double clinicPrice;
            @SerializedName("commission")
            private String commission;
            @SerializedName("description")
            private String description;//说明书
            @SerializedName("earnings")
            private String earnings;//送单收益
            @SerializedName("highPrice")
            private double highPrice;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("insuranceFlag")
            private boolean insuranceFlag;//是否医保
            @SerializedName("lowPrice")
            private double lowPrice;
            @SerializedName("platformCode")
            private String platformCode;
            @SerializedName("recomPrice")
            private double recomPrice;
            @SerializedName("restrictionsCaption")
            private String restrictionsCaption;
            @SerializedName("restrictionsFlag")
            private boolean restrictionsFlag;//是否限定疾病
            @SerializedName("sku")
            private String sku;
            @SerializedName("specCode")
            private String specCode;//规格代码
            @SerializedName("spuCode")
            private String spuCode;//药品代码
            @SerializedName("spuName")
            private String spuName;
            /**
             * A long count. stockEnough below is a separate flag from the response and is not
             * computed by comparing stock with amount.
             */
            @SerializedName("stock")
            private long stock;
            @SerializedName("stockEnough")
            private boolean stockEnough;
            @SerializedName("unitDose")
            private int unitDose;//每次剂量
            @SerializedName("usageDosage")
            private int usageDosage;
            @SerializedName("usageFrequency")
            private String usageFrequency;//每日次数
            @SerializedName("usageTimeAndMethod")
            private String usageTimeAndMethod;//服用方法

            public String getAdjustIntervalPrice() {
                return adjustIntervalPrice;
            }

            public void setAdjustIntervalPrice(String adjustIntervalPrice) {
                this.adjustIntervalPrice = adjustIntervalPrice;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getAmountPerSku() {
                return amountPerSku;
            }

            public void setAmountPerSku(int amountPerSku) {
                this.amountPerSku = amountPerSku;
            }

            public List<?> getChronicNames() {
                return chronicNames;
            }

            public void setChronicNames(List<?> chronicNames) {
                this.chronicNames = chronicNames;
            }

            public double getClinicPrice() {
                return clinicPrice;
            }

            /**
             * The int argument widens to double. For example, setClinicPrice(12) stores 12.0, and
             * 12.5 cannot be passed.
             */
            public void setClinicPrice(int clinicPrice) {
                this.clinicPrice = clinicPrice;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEarnings() {
                return earnings;
            }

            public void setEarnings(String earnings) {
                this.earnings = earnings;
            }

            public double getHighPrice() {
                return highPrice;
            }

            /**
             * Widens the int argument into the double field, as setClinicPrice does.
             */
            public void setHighPrice(int highPrice) {
                this.highPrice = highPrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public boolean isInsuranceFlag() {
                return insuranceFlag;
            }

            public void setInsuranceFlag(boolean insuranceFlag) {
                this.insuranceFlag = insuranceFlag;
            }

            public double getLowPrice() {
                return lowPrice;
            }

            /**
             * Widens the int argument into the double field, so whole-number prices only.
             */
            public void setLowPrice(int lowPrice) {
                this.lowPrice = lowPrice;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }

            public double getRecomPrice() {
                return recomPrice;
            }

            /**
             * Widens the int argument into the double field, so whole-number prices only.
             */
            public void setRecomPrice(int recomPrice) {
                this.recomPrice = recomPrice;
            }

            public String getRestrictionsCaption() {
                return restrictionsCaption;
            }

            public void setRestrictionsCaption(String restrictionsCaption) {
                this.restrictionsCaption = restrictionsCaption;
            }

            public boolean isRestrictionsFlag() {
                return restrictionsFlag;
            }

            public void setRestrictionsFlag(boolean restrictionsFlag) {
                this.restrictionsFlag = restrictionsFlag;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getSpecCode() {
                return specCode;
            }

            public void setSpecCode(String specCode) {
                this.specCode = specCode;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public long getStock() {
                return stock;
            }

            /**
             * The int argument widens into the long field. Values above int range can only arrive
             * through Gson's parsing.
             */
            public void setStock(int stock) {
                this.stock = stock;
            }

            public boolean isStockEnough() {
                return stockEnough;
            }

            public void setStockEnough(boolean stockEnough) {
                this.stockEnough = stockEnough;
            }

            public int getUnitDose() {
                return unitDose;
            }

            public void setUnitDose(int unitDose) {
                this.unitDose = unitDose;
            }

            public int getUsageDosage() {
                return usageDosage;
            }

            public void setUsageDosage(int usageDosage) {
                this.usageDosage = usageDosage;
            }

            public String getUsageFrequency() {
                return usageFrequency;
            }

            public void setUsageFrequency(String usageFrequency) {
                this.usageFrequency = usageFrequency;
            }

            public String getUsageTimeAndMethod() {
                return usageTimeAndMethod;
            }

            public void setUsageTimeAndMethod(String usageTimeAndMethod) {
                this.usageTimeAndMethod = usageTimeAndMethod;
            }
        }

        /**
         * The usage instructions for a whole prescription, held once per record rather than per
         * drug line. Every int here falls back to 0 when its key is absent, so a dosesCount of 0
         * may mean either missing or zero.
         */
        public static class DrugUsageDosageDTO {
            /**
             * Free text, null when the response omits it.
             */
            @SerializedName("doctorRemind")
            private String doctorRemind;//医生提醒
            @SerializedName("dosesCount")
            private int dosesCount;//剂数
            @SerializedName("dosesPerDay")
            private int dosesPerDay;//每日次数
            @SerializedName("timesPerDose")
            private int timesPerDose;//每次用量
            /**
             * Both usageType and wayDosageType are raw int codes. This class does not map them to
             * labels.
             */
            @SerializedName("usageType")
            private int usageType;//服药方式
            @SerializedName("wayDosageType")
            private int wayDosageType;//用法

            public String getDoctorRemind() {
                return doctorRemind;
            }

            public void setDoctorRemind(String doctorRemind) {
                this.doctorRemind = doctorRemind;
            }

            public int getDosesCount() {
                return dosesCount;
            }

            public void setDosesCount(int dosesCount) {
                this.dosesCount = dosesCount;
            }

            public int getDosesPerDay() {
                return dosesPerDay;
            }

            public void setDosesPerDay(int dosesPerDay) {
                this.dosesPerDay = dosesPerDay;
            }

            public int getTimesPerDose() {
                return timesPerDose;
            }

            public void setTimesPerDose(int timesPerDose) {
                this.timesPerDose = timesPerDose;
            }

            public int getUsageType() {
                return usageType;
            }

            public void setUsageType(int usageType) {
                this.usageType = usageType;
            }

            public int getWayDosageType() {
                return wayDosageType;
            }

            public void setWayDosageType(int wayDosageType) {
                this.wayDosageType = wayDosageType;
            }
        }
    }
}
