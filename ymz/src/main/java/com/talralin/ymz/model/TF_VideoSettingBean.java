/*
 * Video consultation fee settings: a doctor id, an open flag, current, default, minimum and
 * maximum charges, a list of allowed charges, a description and a charge unit. parserJsonBean
 * fills a new instance from an XCJsonBean key by key. The other members are plain accessors and a
 * toString over every field.
 */
package com.talralin.ymz.model;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class TF_VideoSettingBean {
    /**
     * "doctorId": 80012,
     * "open": 2,
     * "currentCharge": 100,
     * "defaultCharge": 100,
     * "minCharge": 100,
     * "maxCharge": 100,
     * "charges": "100,200,300",
     * "chargeDesc": "中国结核产品咨询费",
     * "chargeUnit": 1,
     */
    private int doctorId;
    private int open;
    private int currentCharge;
    private int defaultCharge;
    private int minCharge;
    private int maxCharge;
    /**
     * Read by parserJsonBean through getIntegerList, so the JSON key is taken as a list of
     * integers.
     */
    private List<Integer> charges;
    private String chargeDesc;
    /**
     * The only long field; parserJsonBean reads it with getLong, while the other numbers use
     * getInt.
     */
    private long chargeUnit;
    /**
     * Left empty for parserJsonBean, which then calls each setter.
     */
    public TF_VideoSettingBean() {
    }

    /**
     * Parameter order is doctorId and open, then current, default, min and max charge, then
     * charges, description and unit. The four charge ints sit side by side, so swapping two of
     * them still compiles.
     */
    public TF_VideoSettingBean(int doctorId, int open, int currentCharge, int defaultCharge, int minCharge, int maxCharge, List<Integer> charges, String chargeDesc, long chargeUnit) {
        this.doctorId = doctorId;
        this.open = open;
        this.currentCharge = currentCharge;
        this.defaultCharge = defaultCharge;
        this.minCharge = minCharge;
        this.maxCharge = maxCharge;
        this.charges = charges;
        this.chargeDesc = chargeDesc;
        this.chargeUnit = chargeUnit;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getCurrentCharge() {
        return currentCharge;
    }

    public void setCurrentCharge(int currentCharge) {
        this.currentCharge = currentCharge;
    }

    public int getDefaultCharge() {
        return defaultCharge;
    }

    public void setDefaultCharge(int defaultCharge) {
        this.defaultCharge = defaultCharge;
    }

    public int getMinCharge() {
        return minCharge;
    }

    public void setMinCharge(int minCharge) {
        this.minCharge = minCharge;
    }

    public int getMaxCharge() {
        return maxCharge;
    }

    public void setMaxCharge(int maxCharge) {
        this.maxCharge = maxCharge;
    }

    public List<Integer> getCharges() {
        return charges;
    }

    public void setCharges(List<Integer> charges) {
        this.charges = charges;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public long getChargeUnit() {
        return chargeUnit;
    }

    public void setChargeUnit(long chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    @Override
    public String toString() {
        return "TF_VideoSettingBean{" +
                "doctorId=" + doctorId +
                ", open=" + open +
                ", currentCharge=" + currentCharge +
                ", defaultCharge=" + defaultCharge +
                ", minCharge=" + minCharge +
                ", maxCharge=" + maxCharge +
                ", charges=" + charges +
                ", chargeDesc='" + chargeDesc + '\'' +
                ", chargeUnit=" + chargeUnit +
                '}';
    }

    /**
     * Reads each of the nine keys with the getter that matches its field type and sets it on a
     * fresh bean. No range check ties currentCharge to minCharge and maxCharge, and how a missing
     * key is handled is left to XCJsonBean. Key names must match the JSON exactly, e.g.
     * chargeDesc.
     */
    public static TF_VideoSettingBean parserJsonBean(XCJsonBean jsonBean) {
        TF_VideoSettingBean videoSettingBean = new TF_VideoSettingBean();
        videoSettingBean.setChargeDesc(jsonBean.getString("chargeDesc"));
        videoSettingBean.setCharges(jsonBean.getIntegerList("charges"));
        videoSettingBean.setChargeUnit(jsonBean.getLong("chargeUnit"));
        videoSettingBean.setCurrentCharge(jsonBean.getInt("currentCharge"));
        videoSettingBean.setDefaultCharge(jsonBean.getInt("defaultCharge"));
        videoSettingBean.setOpen(jsonBean.getInt("open"));
        videoSettingBean.setMinCharge(jsonBean.getInt("minCharge"));
        videoSettingBean.setMaxCharge(jsonBean.getInt("maxCharge"));
        videoSettingBean.setDoctorId(jsonBean.getInt("doctorId"));
        return videoSettingBean;
    }

}
