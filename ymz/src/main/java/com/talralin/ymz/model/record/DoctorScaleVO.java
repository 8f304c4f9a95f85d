/*
 * Wraps a single external business id string that defaults to empty, with one getter and one
 * setter; the class is Serializable.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 *  新入驻的医生预处理病例需要设置的值
 */

public class DoctorScaleVO implements Serializable {
    private String extBizId = "";

    public String getExtBizId() {
        return extBizId;
    }

    public void setExtBizId(String extBizId) {
        this.extBizId = extBizId;  //量表id
    }

}
