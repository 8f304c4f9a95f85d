/*
 * Serializable pair of an image uuid and its URL, both "" by default, so getters return "" rather
 * than null until null is set.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * 病历图片
 */
public class ImgListBean implements Serializable {

    private String uuid = "";
    private String imgUrl = "";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
