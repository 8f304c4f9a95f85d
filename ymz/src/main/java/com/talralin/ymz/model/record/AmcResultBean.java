/*
 * Carries an AMC result: a list of ConclusionVOBean entries plus the symptom text entered for it.
 * Both are null until set, and the class is Serializable.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;
import java.util.List;

public class AmcResultBean implements Serializable {
    private List<ConclusionVOBean> conclusions;//结论信息,年龄，
    private String inquirySymptom;//输入症状用于AMC结论

    /**
     * Returns the stored list itself, so changes made by callers show up in this bean.
     */
    public List<ConclusionVOBean> getConclusions() {
        return conclusions;
    }

    public void setConclusions(List<ConclusionVOBean> conclusions) {
        this.conclusions = conclusions;
    }

    public String getInquirySymptom() {
        return inquirySymptom;
    }

    public void setInquirySymptom(String inquirySymptom) {
        this.inquirySymptom = inquirySymptom;
    }
}
