/*
 * Tab label set once in the constructor and then only read; there is no setter.
 */
package com.talralin.ymz.parse;

import java.io.Serializable;

/**
 * 科普宣传的一个分类标签（LT_NavitaitionTitleView 的一个 tab）
 */
public class Parse2PublictyTabBean implements Serializable {

    private String label;

    public Parse2PublictyTabBean(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
