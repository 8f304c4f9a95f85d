package com.talralin.ymz.db.im.chatmodel;

import com.sytetix.android.fw.general.util.UtilString;
import java.io.Serializable;

/**
 * 图片消息的本地与网络地址
 */
public class ChatModelPhoto implements Serializable, Cloneable {

    private String photoLocalUri = "";
    private String photoHttpUri = "";


    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getPhotoLocalUri() {
        return UtilString.nullToEmpty(photoLocalUri);
    }

    public void setPhotoLocalUri(String photoLocalUri) {
        this.photoLocalUri = photoLocalUri;
    }

    public String getPhotoHttpUri() {
        return UtilString.nullToEmpty(photoHttpUri);
    }

    public void setPhotoHttpUri(String photoHttpUri) {
        this.photoHttpUri = photoHttpUri;
    }
}
