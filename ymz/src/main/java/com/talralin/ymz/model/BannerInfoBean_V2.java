/*
 * Serializable holder for one banner's three strings; each starts as "" so a bean whose setters
 * never ran gives empty strings, not null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 首页横幅：图片、点击地址与版本
 */
public class BannerInfoBean_V2 implements Serializable {

    private String imageUrl = "";
    private String targetUrl = "";
    /**
     * Kept as text, so parse it before any numeric comparison.
     */
    private String versionCode = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
