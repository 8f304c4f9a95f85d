package com.tencent.qcloud.tim.uikit.modules.message;

import java.io.Serializable;

/** Stand-in for the kit's ImageInfo: one image of an image message, by its address. */
public class ImageInfo implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
