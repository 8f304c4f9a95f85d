/*
 * Holds one system message as six strings: name, title, logo, link address, notice type and send
 * time. All start empty, so none is null unless a setter is given null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 系统消息（公告、账户通知）的一条
 */
public class SystemMessageBean implements Serializable {

    private String name = "";
    private String title = "";
    private String logo = "";
    private String linkUrl = "";
    /**
     * The notice type is free text here; the class does not limit it to particular values, and it
     * keeps sendTime as received without parsing it as a date.
     */
    private String noticeType = "";
    private String sendTime = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
