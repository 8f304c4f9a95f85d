/*
 * Serializable image entry whose URL defaults to "" and whose uploadTime defaults to 0.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * 处方、检查单或医嘱的一张图片与上传时间
 */
public class PrescriptionListBean implements Serializable {

    private String imgUrl = "";
    /**
     * Held as an int, so values above Integer.MAX_VALUE cannot be stored, and a stored 0 cannot be
     * told apart from unset.
     */
    private int uploadTime = 0;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(int uploadTime) {
        this.uploadTime = uploadTime;
    }
}
