/*
 * Pairs a local path with a type string. The three static names give the type values, and
 * imageType starts empty, so it matches none of them until set.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class PictureFileInfo implements Serializable{
    public static String IMAGE_TYPE_TEXT = "text";//文字类型的数据格式
    public static String IMAGE_TYPE_IMAGE = "image";//图片类型的数据格式
    public static String IMAGE_TYPE_IMAGE_ADD = "image_add";//新增图片

    private String localUrl = "";
    private String imageType = "";

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
