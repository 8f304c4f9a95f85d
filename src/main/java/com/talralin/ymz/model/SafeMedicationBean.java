/*
 * Serializable holder for a safe-medication result: a show value, a status string, an sn string
 * and a list of SafeMedicationItemInfo entries, plus an int tag that the field's own note ties to
 * which button gets its text refreshed. Every member is a plain get/set pair with no checks.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafeMedicationBean implements Serializable {
    private String show;
    private String safeStatus;
    private String sn;
    private List<SafeMedicationItemInfo> safeMedicationItemInfoList;

    /*查看安全用药用与哪个按钮的内容刷新*/
    private int btnTextTag;

    /**
     * Status and sn start as empty strings and the list as an empty ArrayList, so reads need no
     * null check; show stays null and the tag stays 0.
     */
    public SafeMedicationBean() {
        safeStatus = "";
        sn = "";
        safeMedicationItemInfoList = new ArrayList<>();
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getSafeStatus() {
        return safeStatus;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSafeStatus(String safeStatus) {
        this.safeStatus = safeStatus;
    }

    public List<SafeMedicationItemInfo> getSafeMedicationItemInfoList() {
        return safeMedicationItemInfoList;
    }

    public void setSafeMedicationItemInfoList(List<SafeMedicationItemInfo> safeMedicationItemInfoList) {
        this.safeMedicationItemInfoList = safeMedicationItemInfoList;
    }

    public int getBtnTextTag() {
        return btnTextTag;
    }

    public void setBtnTextTag(int btnTextTag) {
        this.btnTextTag = btnTextTag;
    }
}
