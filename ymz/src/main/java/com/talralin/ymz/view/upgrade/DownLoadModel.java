/*
 * Holds the settings of one upgrade download: where to fetch and save it, version details, whether
 * the user may cancel, the file length and notification text. It is Serializable so it can travel
 * in an Intent. Only the download listener is kept out of the serialized form.
 */
package com.talralin.ymz.view.upgrade;

import java.io.Serializable;

/**
 * 一次升级下载：安装包地址、保存目录、版本、大小、说明、能否取消（强制升级为 false）、文件长度、
 * 通知的图标与文字，以及下载的回调（不随 Intent 传递）。
 */
public class DownLoadModel implements Serializable {

    private String downloadUrl;
    private String saveFileDirectory;
    private String version;
    private String size;
    private String content;
    /**
     * Starts as true, so a model allows cancelling unless setCancel(false) is called.
     */
    private boolean cancel = true;
    /** 取消时记下此版本，下次启动不再提示 */
    private boolean recordSkip = true;
    /**
     * Kept as a long, so lengths beyond 2 GB do not overflow.
     */
    private long fileLength;
    private int notificationDrawableId;
    private String notificationDrawableText;
    /**
     * Transient, so a copy rebuilt from an Intent or a Serializable stream has a null listener.
     */
    private transient UpdateUtil.DownloadListener downloadListener;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSaveFileDirectory() {
        return saveFileDirectory;
    }

    public void setSaveFileDirectory(String saveFileDirectory) {
        this.saveFileDirectory = saveFileDirectory;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isRecordSkip() {
        return recordSkip;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setNotificationDrawableId(int notificationDrawableId) {
        this.notificationDrawableId = notificationDrawableId;
    }

    public void setNotificationDrawableText(String notificationDrawableText) {
        this.notificationDrawableText = notificationDrawableText;
    }

    /**
     * On a deserialized copy this returns null, because the field is transient.
     */
    public UpdateUtil.DownloadListener getDownloadListener() {
        return downloadListener;
    }
}
