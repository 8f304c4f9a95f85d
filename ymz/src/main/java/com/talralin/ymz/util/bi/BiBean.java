/*
 * Holds one BI report batch: a single Info about the device and app, plus a list of Data events.
 * The objects are plain holders filled through setters and read back by whatever serializes them
 * by field name, so renaming a field changes the report's keys.
 */
package com.talralin.ymz.util.bi;

import java.util.List;

/** 一批 BI 上报：info（设备与应用信息）和 data（各条事件），字段名即上报的 json 键（见 BiUtil） */
public class BiBean {

    /**
     * Stored by reference; an unset info stays null in the object.
     */
    private Info info;
    private List<Data> data;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * The list is kept as passed, not copied, so later changes the caller makes to it show up in
     * the batch.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One event. Every field is a String, so numeric values must be turned into text before being
     * set; only atype can be read back in code, the rest are write-only here.
     */
    public static class Data {
        private String did;
        private String uid;
        private String dt;
        private String btype;
        private String atype;
        private String id;
        private String pid;
        private String apid;
        private String clkct;
        private String mid;
        private String scot;
        private String durgid;
        private String dname;
        private String skuid;

        public void setDid(String did) {
            this.did = did;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setBtype(String btype) {
            this.btype = btype;
        }

        /**
         * The one getter on Data, letting code check an event's atype after it has been filled.
         */
        public String getAtype() {
            return atype;
        }

        public void setAtype(String atype) {
            this.atype = atype;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setApid(String apid) {
            this.apid = apid;
        }

        public void setClkct(String clkct) {
            this.clkct = clkct;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setScot(String scot) {
            this.scot = scot;
        }

        public void setDurgid(String durgid) {
            this.durgid = durgid;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }
    }

    /**
     * Device and app fields sent once per batch; as in Data, all values are Strings and there are
     * no getters.
     */
    public static class Info {
        private String pf;
        private String pfr;
        private String dn;
        private String avr;
        private String an;
        private String net;
        private String sp;
        private String dpi;

        public void setPf(String pf) {
            this.pf = pf;
        }

        public void setPfr(String pfr) {
            this.pfr = pfr;
        }

        public void setDn(String dn) {
            this.dn = dn;
        }

        public void setAvr(String avr) {
            this.avr = avr;
        }

        public void setAn(String an) {
            this.an = an;
        }

        public void setNet(String net) {
            this.net = net;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }

        public void setDpi(String dpi) {
            this.dpi = dpi;
        }
    }
}
