package com.talralin.ymz.model;

import com.talralin.ymz.model.medicine.MedicineUsageBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品：商品资料、价格与库存、推荐和开方时的用法用量
 */
public class DrugBean implements Serializable {

    private String id = "";
    private String pid = "";
    private String skuId = "";
    private String boxId = "";
    private String patientId = "";
    private String name = "";
    private String commonName = "";
    private String recomName = "";
    private String image = "";
    private String manufacturer = "";
    private String spec = "";
    private String unit = "";
    private String goodType = "";
    private String salePrice = "";
    private String marketPrice = "";
    private String marketPoint = "";
    private String recomPoint = "";
    private String drCommission = "";
    private String showCommission = "";
    private String showRecomCollect = "";
    private String stockNum = "";
    private String isShort = "";
    private String isPresell = "";
    private String presellInfo = "";
    private String isRecommend = "";
    private String usage = "";
    private String imUsage = "";
    private String usageTime = "";
    private String method = "";
    private String everyDay = "";
    private String everyTime = "";
    private String time = "";
    private String count = "";
    private String cycle = "";
    private String quantity = "";
    private String combin = "";
    private String note = "";
    private String bakup = "";
    private int addNum = 0;
    private int dosageWeek = 0;
    private int dosageMonth = 0;
    private int sixtyDosage = 0;
    private boolean check = false;
    private boolean added = false;
    private boolean sale = false;
    private boolean prescribed = false;
    private boolean modified = false;
    private boolean modifyFlag = false;
    private boolean containUsageDetail = false;
    private MedicineUsageBean medicineUsageBean = new MedicineUsageBean();
    private InventoryInfo inventoryInfo = new InventoryInfo();
    private List<SkusBean> skus = new ArrayList<SkusBean>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getRecomName() {
        return recomName;
    }

    public void setRecomName(String recomName) {
        this.recomName = recomName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMarketPoint() {
        return marketPoint;
    }

    public void setMarketPoint(String marketPoint) {
        this.marketPoint = marketPoint;
    }

    public String getRecomPoint() {
        return recomPoint;
    }

    public void setRecomPoint(String recomPoint) {
        this.recomPoint = recomPoint;
    }

    public String getDrCommission() {
        return drCommission;
    }

    public void setDrCommission(String drCommission) {
        this.drCommission = drCommission;
    }

    public String getShowCommission() {
        return showCommission;
    }

    public void setShowCommission(String showCommission) {
        this.showCommission = showCommission;
    }

    public String getShowRecomCollect() {
        return showRecomCollect;
    }

    public void setShowRecomCollect(String showRecomCollect) {
        this.showRecomCollect = showRecomCollect;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getIsShort() {
        return isShort;
    }

    public void setIsShort(String isShort) {
        this.isShort = isShort;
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

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getImUsage() {
        return imUsage;
    }

    public void setImUsage(String imUsage) {
        this.imUsage = imUsage;
    }

    public String getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getEveryDay() {
        return everyDay;
    }

    public void setEveryDay(String everyDay) {
        this.everyDay = everyDay;
    }

    public String getEveryTime() {
        return everyTime;
    }

    public void setEveryTime(String everyTime) {
        this.everyTime = everyTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCombin() {
        return combin;
    }

    public void setCombin(String combin) {
        this.combin = combin;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBakup() {
        return bakup;
    }

    public void setBakup(String bakup) {
        this.bakup = bakup;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public int getDosageWeek() {
        return dosageWeek;
    }

    public void setDosageWeek(int dosageWeek) {
        this.dosageWeek = dosageWeek;
    }

    public int getDosageMonth() {
        return dosageMonth;
    }

    public void setDosageMonth(int dosageMonth) {
        this.dosageMonth = dosageMonth;
    }

    public int getSixtyDosage() {
        return sixtyDosage;
    }

    public void setSixtyDosage(int sixtyDosage) {
        this.sixtyDosage = sixtyDosage;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public boolean isPrescribed() {
        return prescribed;
    }

    public void setPrescribed(boolean prescribed) {
        this.prescribed = prescribed;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModifyFlag() {
        return modifyFlag;
    }

    public void setModifyFlag(boolean modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public boolean isContainUsageDetail() {
        return containUsageDetail;
    }

    public void setContainUsageDetail(boolean containUsageDetail) {
        this.containUsageDetail = containUsageDetail;
    }

    public MedicineUsageBean getMedicineUsageBean() {
        return medicineUsageBean;
    }

    public void setMedicineUsageBean(MedicineUsageBean medicineUsageBean) {
        this.medicineUsageBean = medicineUsageBean;
    }

    public InventoryInfo getInventoryInfo() {
        return inventoryInfo;
    }

    public void setInventoryInfo(InventoryInfo inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }
}
