/*
 * Pairs a week string with an XCJsonBean. The constructor sets both, and each setter replaces one
 * of them independently. It is Serializable, so it can be passed as a single object.
 */
package com.talralin.ymz.model;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.io.Serializable;

public class DbyOutOfTime implements Serializable {

    private String dbyWeek;
    /**
     * Holds the bean reference as given; no copy is made.
     */
    private XCJsonBean dbyOutOfdate;

    public DbyOutOfTime(String week, XCJsonBean bean) {
        this.dbyWeek = week;
        this.dbyOutOfdate = bean;
    }

    public String getDbyWeek() {
        return dbyWeek;
    }

    public XCJsonBean getDbyOutOfdate() {
        return dbyOutOfdate;
    }

    public void setDbyWeek(String dbyWeek) {
        this.dbyWeek = dbyWeek;
    }

    public void setDbyOutOfdate(XCJsonBean dbyOutOfdate) {
        this.dbyOutOfdate = dbyOutOfdate;
    }

}
