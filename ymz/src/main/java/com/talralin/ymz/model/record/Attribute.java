/*
 * Base holder for a Serializable caseType string; DrCaseVOBean extends it and so inherits
 * caseType.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * @类作用 病历的属性，caseType 是表示病历类型的属性
 */
public class Attribute implements Serializable {

    private String caseType;

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

}
