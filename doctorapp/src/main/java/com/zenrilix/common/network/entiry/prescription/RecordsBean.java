/*
 * Holds one drug line of a prescription draft in a LitePal table, and the object can also travel
 * through Java serialization. LitePal makes a column of each field and keeps the row id in
 * LitePalSupport rather than in a field here, so adding, renaming or retyping a field changes the
 * table. The fields hold the drug data flat: lists as text (chronicDiseases, productUsedDayInfo,
 * fullReductionRule) and the nested limits as plain values (longRxLimit, sexLimit, ageMin to
 * overAgeMax). Getters and setters only read and write their field, and Kotlin callers see them as
 * properties such as number and isStockEnough.
 */
package com.zenrilix.common.network.entiry.prescription;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A western drug on the prescription being drafted for a patient, as the drug lists show it and as
 * the local draft (LitePal table RecordsBean, keyed by patientId and specCode) keeps it.
 */
public class RecordsBean extends LitePalSupport implements Serializable {
    /**
     * Together with specCode it names one row, so the same drug drafted for two patients is two
     * rows.
     */
    private String patientId;
    /** How many of the drug (in its sku, e.g. boxes) are on the prescription. */
    private int number;
    private String spuName;
    private String specCode;
    private String spuCode;
    private String sku;
    private String platformCode;
    private String imgUrl;
    private int stock;
    private boolean stockEnough;
    /** The clinic's price of one sku, and its bounds and the recommended one. */
    private double clinicPrice;
    private double lowPrice;
    private double highPrice;
    private double recomPrice;
    private String commission;
    private String adjustIntervalPrice;
    private String earnings;
    /** How many single doses one sku holds. */
    private int amountPerSku;
    private String restrictionsCaption;
    /** The chronic diseases the drug is covered for, joined with "、". */
    private String chronicDiseases;
    private String usageTimeAndMethod;
    private String usageFrequency;
    /** One dose; "0" when none is set. */
    private String usageDosage;
    private String description;
    private Integer fullCnt;
    private Double reductionAmount;
    private int reductionCnt;
    private boolean openLongRxDosage;
    private boolean appropriateDosage;
    private int chineseMedicineSupplierType;
    /**
     * A boxed Double, null when not set, while HerbsStockDrug keeps the same name as a BigDecimal.
     */
    private Double expectInsuReduceMoney;
    /** The most of the drug one prescription may hold; null when there is no limit. */
    private Integer rxUpperLimit;
    /** The usage of the drug on earlier prescriptions (ProductUsedDay list as JSON). */
    private String productUsedDayInfo;
    /** The full-reduction offers of the drug as JSON. */
    private String fullReductionRule;
    /** The reimbursement chosen for the prescription. */
    private int reimburseBusId;
    /** Days of the drug the patient still has from earlier prescriptions. */
    private int remainUsedDay;
    /** The most days a long prescription of it may cover. */
    private int longRxLimit;
    /** The sex it is limited to, and the ages it is meant for (beyond the over-age bounds it is refused). */
    private String sexLimit;
    /**
     * The four age bounds read 0 when unset, so a stored 0 cannot tell no bound from a bound of 0,
     * and a row with all four at 0 looks the same as one with no age limits.
     */
    private int ageMin;
    private int ageMax;
    /**
     * e.g. with overAgeMin 18 and overAgeMax 60, an age of 65 falls outside and is refused.
     */
    private int overAgeMin;
    private int overAgeMax;

    public String getPatientId() {
        return patientId;
    }

    /**
     * The row belongs to the new patient's draft once it is saved.
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Plain int, 0 until set. The drug's total doses are number × amountPerSku, e.g. 2 boxes of 14
     * doses give 28.
     */
    public int getNumber() {
        return number;
    }

    /**
     * LitePal's update() and updateAll() skip fields that hold their Java default. Writing 0 or
     * false into a stored row therefore needs setToDefault with the field's name to reach the
     * table.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * An is-getter, so Kotlin reads it as the property isStockEnough; the same holds for
     * isOpenLongRxDosage and isAppropriateDosage.
     */
    public boolean isStockEnough() {
        return stockEnough;
    }

    public void setStockEnough(boolean stockEnough) {
        this.stockEnough = stockEnough;
    }

    /**
     * The line's cost is number × clinicPrice, e.g. 2 × 12.5 = 25.0. As doubles, sums carry binary
     * error: 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getClinicPrice() {
        return clinicPrice;
    }

    public void setClinicPrice(double clinicPrice) {
        this.clinicPrice = clinicPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getRecomPrice() {
        return recomPrice;
    }

    public void setRecomPrice(double recomPrice) {
        this.recomPrice = recomPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAdjustIntervalPrice() {
        return adjustIntervalPrice;
    }

    public void setAdjustIntervalPrice(String adjustIntervalPrice) {
        this.adjustIntervalPrice = adjustIntervalPrice;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public int getAmountPerSku() {
        return amountPerSku;
    }

    public void setAmountPerSku(int amountPerSku) {
        this.amountPerSku = amountPerSku;
    }

    public String getRestrictionsCaption() {
        return restrictionsCaption;
    }

    public void setRestrictionsCaption(String restrictionsCaption) {
        this.restrictionsCaption = restrictionsCaption;
    }

    public String getChronicDiseases() {
        return chronicDiseases;
    }

    /**
     * Takes the names already joined, e.g. "A、B" for A and B. Splitting on "、" gives them back,
     * and an empty string splits into one empty name.
     */
    public void setChronicDiseases(String chronicDiseases) {
        this.chronicDiseases = chronicDiseases;
    }

    public String getUsageTimeAndMethod() {
        return usageTimeAndMethod;
    }

    public void setUsageTimeAndMethod(String usageTimeAndMethod) {
        this.usageTimeAndMethod = usageTimeAndMethod;
    }

    public String getUsageFrequency() {
        return usageFrequency;
    }

    public void setUsageFrequency(String usageFrequency) {
        this.usageFrequency = usageFrequency;
    }

    /**
     * Text, so compare it as a number, since "0" and "0.0" are different strings. "0.5" parses to
     * 0.5, and a blank value throws NumberFormatException.
     */
    public String getUsageDosage() {
        return usageDosage;
    }

    public void setUsageDosage(String usageDosage) {
        this.usageDosage = usageDosage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns Integer, so assigning it to an int unboxes it and throws NullPointerException when
     * it is null.
     */
    public Integer getFullCnt() {
        return fullCnt;
    }

    public void setFullCnt(Integer fullCnt) {
        this.fullCnt = fullCnt;
    }

    public Double getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(Double reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public int getReductionCnt() {
        return reductionCnt;
    }

    public void setReductionCnt(int reductionCnt) {
        this.reductionCnt = reductionCnt;
    }

    public boolean isOpenLongRxDosage() {
        return openLongRxDosage;
    }

    public void setOpenLongRxDosage(boolean openLongRxDosage) {
        this.openLongRxDosage = openLongRxDosage;
    }

    public boolean isAppropriateDosage() {
        return appropriateDosage;
    }

    public void setAppropriateDosage(boolean appropriateDosage) {
        this.appropriateDosage = appropriateDosage;
    }

    public int getChineseMedicineSupplierType() {
        return chineseMedicineSupplierType;
    }

    public void setChineseMedicineSupplierType(int chineseMedicineSupplierType) {
        this.chineseMedicineSupplierType = chineseMedicineSupplierType;
    }

    public Double getExpectInsuReduceMoney() {
        return expectInsuReduceMoney;
    }

    public void setExpectInsuReduceMoney(Double expectInsuReduceMoney) {
        this.expectInsuReduceMoney = expectInsuReduceMoney;
    }

    /**
     * Null means no limit. With a limit of 5, a number of 6 is over it, and unboxing a null into
     * int throws NullPointerException.
     */
    public Integer getRxUpperLimit() {
        return rxUpperLimit;
    }

    public void setRxUpperLimit(Integer rxUpperLimit) {
        this.rxUpperLimit = rxUpperLimit;
    }

    /**
     * Returns the stored JSON text as it is. Turning it back into ProductUsedDay items needs a
     * JSON parse, which fails on malformed text.
     */
    public String getProductUsedDayInfo() {
        return productUsedDayInfo;
    }

    public void setProductUsedDayInfo(String productUsedDayInfo) {
        this.productUsedDayInfo = productUsedDayInfo;
    }

    public String getFullReductionRule() {
        return fullReductionRule;
    }

    public void setFullReductionRule(String fullReductionRule) {
        this.fullReductionRule = fullReductionRule;
    }

    /**
     * Kept on every drug row although it is chosen for the prescription, so changing it means
     * updating each row of the draft.
     */
    public int getReimburseBusId() {
        return reimburseBusId;
    }

    public void setReimburseBusId(int reimburseBusId) {
        this.reimburseBusId = reimburseBusId;
    }

    public int getRemainUsedDay() {
        return remainUsedDay;
    }

    public void setRemainUsedDay(int remainUsedDay) {
        this.remainUsedDay = remainUsedDay;
    }

    /**
     * 0 when unset, which reads the same as a limit of 0 days.
     */
    public int getLongRxLimit() {
        return longRxLimit;
    }

    public void setLongRxLimit(int longRxLimit) {
        this.longRxLimit = longRxLimit;
    }

    public String getSexLimit() {
        return sexLimit;
    }

    public void setSexLimit(String sexLimit) {
        this.sexLimit = sexLimit;
    }

    public int getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(int ageMax) {
        this.ageMax = ageMax;
    }

    public int getOverAgeMin() {
        return overAgeMin;
    }

    public void setOverAgeMin(int overAgeMin) {
        this.overAgeMin = overAgeMin;
    }

    public int getOverAgeMax() {
        return overAgeMax;
    }

    /**
     * Like every setter here it writes only the field. The LitePal row changes only once save() or
     * update() runs.
     */
    public void setOverAgeMax(int overAgeMax) {
        this.overAgeMax = overAgeMax;
    }
}
