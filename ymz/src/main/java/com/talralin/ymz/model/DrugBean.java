/*
 * Carries one drug's data with no logic of its own: each getter returns its field as stored and
 * each setter overwrites it, so whoever fills the bean decides what every value means and in what
 * order they are set. The fields fall into server product data, stock, the chosen spec,
 * per-patient usage and dosage, and view state for the dialog. Java serialization writes every
 * instance field, including the nested inventory, sku and usage objects, but not the static
 * drug_id, which exists once per process and is shared by every screen.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.model.medicine.MedicineUsageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品：药盒、处方单、推荐用药里的一个药，连同医生给它定的用法用量。
 * 字段按 Parse2DrugBean 读的服务器键命名；文字字段默认为 ""（Parse2DrugBean.parseDBdata2DrugBean 只在
 * count 为 "" 时取本地存的数量），库存与用法两个子对象不为 null。
 */
public class DrugBean implements Serializable {

    /** 最近一次在常用药列表里点开详情的药品 id */
    public static String drug_id = "";

    private String id = "";
    private String pid = "";
    private String boxId = "";
    private String name = "";
    private String recomName = "";
    private String commonName = "";
    private String manufacturer = "";
    private String spec = "";
    private String usage = "";
    private String image = "";
    /**
     * Prices, points and commissions are kept as the server's text rather than numbers, so any sum
     * or comparison must parse them first, and an empty value makes Double.parseDouble throw
     * NumberFormatException.
     */
    private String salePrice = "";
    private String marketPrice = "";
    private String marketPoint = "";
    private String recomPoint = "";
    private String drCommission = "";
    private String showCommission = "";
    private String showRecomCollect = "";
    /** drug_type：为 "1" 时必须填写用法用量 */
    private String goodType = "";
    private String letter = "";
    private String expireDesc = "";

    /**
     * Java starts these booleans at false and addNum at 0, so a new bean counts as not on sale,
     * not added and not checked until a setter says otherwise.
     */
    private boolean containUsageDetail;
    private boolean sale;
    private boolean added;
    private boolean prescribed;
    private boolean check;
    private boolean modified;
    private boolean modifyFlag;
    private int addNum;

    // 库存
    private String isShort = "";
    /**
     * Stock flags such as isShort, isPresell and isRecommend are strings, so callers test them by
     * comparing text; the three dosage counts are ints and read 0 until set.
     */
    private String stockNum = "";
    private String isPresell = "";
    private String presellInfo = "";
    private String isRecommend = "";
    private int dosageWeek;
    private int dosageMonth;
    private int sixtyDosage;
    /**
     * Created with the bean and not reassigned anywhere in this class, so getInventoryInfo always
     * returns this same object and stock details are changed on it in place.
     */
    private InventoryInfo inventoryInfo = new InventoryInfo();

    // 规格
    private List<SkusBean> skus = new ArrayList<SkusBean>();
    /**
     * skuId and combin are set apart from each other and from skus, so keeping the chosen id, its
     * name and an entry of the list in agreement falls to the caller.
     */
    private String skuId = "";
    /** 选中规格的名称 */
    private String combin = "";

    // 用法用量（本地 XLMedicineUseageDosageDAO 存的键）
    private String patientId = "";
    /**
     * Usage values are strings even where they hold numbers, such as count, everyDay and
     * everyTime, so callers parse them; each setter stores what it is given, with no range or
     * format check.
     */
    private String count = "";
    private String quantity = "";
    private String everyDay = "";
    private String everyTime = "";
    private String usageTime = "";
    private String unit = "";
    private String method = "";
    private String note = "";
    private String time = "";
    private String cycle = "";
    /** 备注 */
    private String bakup = "";
    /** 发给患者的用法文字 */
    private String imUsage = "";
    /** 药名、规格、数量、用法连成的一句 */
    private String usageData = "";
    /**
     * setMedicineUsageBean swaps in a whole new object, so code still holding the earlier one no
     * longer sees this bean's current usage; passing null leaves the field null.
     */
    private MedicineUsageBean medicineUsageBean = new MedicineUsageBean();

    // 推荐弹框里的状态
    private int rmPosition;
    /**
     * rmPosition reads 0 until set, the same value as the first row, so 0 alone doesn't show
     * whether a position was chosen; the three flags start false.
     */
    private boolean showUsageData;
    private boolean editUsage;
    private boolean showEdtLinearLayout;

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

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecomName(String recomName) {
        this.recomName = recomName;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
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

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setMarketPoint(String marketPoint) {
        this.marketPoint = marketPoint;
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

    public void setShowRecomCollect(String showRecomCollect) {
        this.showRecomCollect = showRecomCollect;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getExpireDesc() {
        return expireDesc;
    }

    public void setExpireDesc(String expireDesc) {
        this.expireDesc = expireDesc;
    }

    public void setContainUsageDetail(boolean containUsageDetail) {
        this.containUsageDetail = containUsageDetail;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setPrescribed(boolean prescribed) {
        this.prescribed = prescribed;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setModifyFlag(boolean modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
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

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getDosageWeek() {
        return dosageWeek;
    }

    /**
     * Stores the count as given; the week, month and sixty counts are independent and none is
     * derived from another.
     */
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

    public InventoryInfo getInventoryInfo() {
        return inventoryInfo;
    }

    /**
     * Returns the bean's own list, not a copy, so adding or removing specs through it changes this
     * bean.
     */
    public List<SkusBean> getSkus() {
        return skus;
    }

    /**
     * Keeps the caller's list itself, so the caller's later edits show up here; null replaces the
     * empty list the bean starts with and makes getSkus return null.
     */
    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCombin() {
        return combin;
    }

    public void setCombin(String combin) {
        this.combin = combin;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getBakup() {
        return bakup;
    }

    public void setBakup(String bakup) {
        this.bakup = bakup;
    }

    public String getImUsage() {
        return imUsage;
    }

    /**
     * Stored as given; nothing here rebuilds it from the usage fields, so after changing them the
     * caller must set it again to match.
     */
    public void setImUsage(String imUsage) {
        this.imUsage = imUsage;
    }

    public String getUsageData() {
        return usageData;
    }

    /**
     * Like imUsage, this sentence is not derived here, so editing name, spec, count or usage later
     * leaves it as it was until it is set again.
     */
    public void setUsageData(String usageData) {
        this.usageData = usageData;
    }

    public MedicineUsageBean getMedicineUsageBean() {
        return medicineUsageBean;
    }

    public void setMedicineUsageBean(MedicineUsageBean medicineUsageBean) {
        this.medicineUsageBean = medicineUsageBean;
    }

    public int getRmPosition() {
        return rmPosition;
    }

    public void setRmPosition(int rmPosition) {
        this.rmPosition = rmPosition;
    }

    public boolean isShowUsageData() {
        return showUsageData;
    }

    public void setShowUsageData(boolean showUsageData) {
        this.showUsageData = showUsageData;
    }

    public void setEditUsage(boolean editUsage) {
        this.editUsage = editUsage;
    }

    /**
     * Returns the stored flag, which is false for a new bean.
     */
    public boolean isShowEdtLinearLayout() {
        return showEdtLinearLayout;
    }

}
