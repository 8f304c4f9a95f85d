/*
 * Pairs a medicine-taking date with a usage method. Both are free strings that start as null and
 * are never parsed, so callers decide their formats.
 */
package com.talralin.ymz.model.medicine;

/**
* 类名称：MedicineDateAndMethodBean
* 类描述：服药日期与用法
*/
public class MedicineDateAndMethodBean {

    private String takeDate;
    private String takeMethod;

    public String getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public String getTakeMethod() {
        return takeMethod;
    }

    public void setTakeMethod(String takeMethod) {
        this.takeMethod = takeMethod;
    }

}
