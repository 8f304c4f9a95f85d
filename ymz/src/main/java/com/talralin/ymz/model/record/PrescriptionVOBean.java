/*
 * Serializable holder of one recommendId, "" by default, so the getter returns null only after
 * null is set.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * 病历所附处方：推荐单 id
 */
public class PrescriptionVOBean implements Serializable {

    private String recommendId = "";

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
