/*
 * Holds one notice with a title, content, time, head image, link address and topic, each a string
 * that starts empty.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 公告、账户状态通知（mqtt 通知的 i 字段）
 */
public class XC_DbyzNotifyModel implements Serializable {

    private String title = "";
    private String content = "";
    private String time = "";
    /**
     * Values are kept as raw text. Nothing here parses the time or checks that linkUrl is an
     * address, so a notice without a link keeps linkUrl as an empty string.
     */
    private String headImg = "";
    private String linkUrl = "";
    private String topic = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
