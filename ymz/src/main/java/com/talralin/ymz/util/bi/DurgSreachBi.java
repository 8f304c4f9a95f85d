/*
 * Holds the search values that saveBiInfo copies into an analytics record when its atype is 256.
 * Callers set fields on the one shared instance that getInstance creates on first use, and
 * saveBiInfo reads them there. Every field starts as an empty string, so an unset value is sent as
 * an empty string; searchid is stored here but saveBiInfo never reads it.
 */
package com.talralin.ymz.util.bi;

public class DurgSreachBi {

    public static DurgSreachBi mDsBi = null;
    private String scot = "";
    private String durgid = "";
    private String dname = "";
    private String skuid = "";
    private String searchid = "";

    public static DurgSreachBi getInstance() {
        if (mDsBi == null) {
            mDsBi = new DurgSreachBi();
        }
        return mDsBi;
    }

    public String getScot() {
        return scot;
    }

    public void setScot(String scot) {
        this.scot = scot;
    }

    public String getDurgid() {
        return durgid;
    }

    public void setDurgid(String durgid) {
        this.durgid = durgid;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getSearchid() {
        return searchid;
    }

    public void setSearchid(String searchid) {
        this.searchid = searchid;
    }
}
