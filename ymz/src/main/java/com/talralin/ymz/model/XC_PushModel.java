/*
 * Holds one push notification's fields as strings and interprets two of them: K selects a
 * destination and V carries the value for it. Every getter turns a null field into "" and stores
 * that, so callers never get null from a getter even if a setter or parser wrote null.
 * is2ChatDetail() checks K, and getPatientId() builds on that check to pull a number out of V.
 */
package com.talralin.ymz.model;

import com.sytetix.android.fw.general.util.UtilString;

public class XC_PushModel {

    /**
     * Key name "aps"; nothing in this class reads it.
     */
    public static final String KEY_APS = "aps";

    private String t = "";
    private String o = "";
    private String linkUrl = "";   // 链接
    private String extend = "";    // 扩展字段
    private String alert = "";     // 提示消息
    private String badge = "";     // 角标
    private String sound = "";     // default
    private String title = "";
    private String K = "";           // 由服务器下发的统一字符 chatDetail
    private String V = "";		   // 和K对应的值，例如patientId_6645_123456

    public String getT() {
        if (t == null) {
            t = "";
        }
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getLinkUrl() {
        if (linkUrl == null) {
            linkUrl = "";
        }
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getExtend() {
        if (extend == null) {
            extend = "";
        }
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getAlert() {
        if (alert == null) {
            alert = "";
        }
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getBadge() {
        if (badge == null) {
            badge = "";
        }
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getSound() {
        if (sound == null) {
            sound = "";
        }
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getO() {
        if (o == null) {
            o = "";
        }
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getK() {
        if (K == null) {
            K = "";
        }
        return K;
    }

    public void setK(String k) {
        K = k;
    }

    public String getV() {
        if (V == null) {
            V = "";
        }
        return V;
    }

    public void setV(String v) {
        V = v;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a field that is still null
        // prints as "null".
        return "XC_PushModel{" +
                "t='" + t + '\'' +
                ", o='" + o + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", extend='" + extend + '\'' +
                ", alert='" + alert + '\'' +
                ", badge='" + badge + '\'' +
                ", sound='" + sound + '\'' +
                ", title='" + title + '\'' +
                ", K='" + K + '\'' +
                ", V='" + V + '\'' +
                '}';
    }

    /**
     * 是否打开聊天界面
     */
    public boolean is2ChatDetail() {
        // True only when K is exactly "chatDetail", compared case-sensitively; a null or blank K
        // has already become "" in getK() and gives false.
        return !UtilString.isBlank(getK()) && "chatDetail".equals(getK());
    }

    /**
     * 如果要到聊天界面，则V为key_patientid_invitationNo的形式，取中间的patientId
     */
    public int getPatientId() {
        // Stays 0 when the push is not for the chat screen or when V does not split into exactly
        // three parts. For example, V "patientId_6645_123456" splits into three parts and yields
        // 6645, while "a_b" or "a_b_c_d" yields 0. The middle part goes through UtilString.toInt
        // without a fallback argument.
        int patientId = 0;
        if (is2ChatDetail()) {
            String[] split = getV().split("_");
            if (split.length == 3) {
                patientId = UtilString.toInt(split[1]);
            }
        }
        return patientId;
    }
}
