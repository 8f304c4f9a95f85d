/*
 * Stores a second-level category's name together with its parent's name; both start as empty
 * strings and, being Serializable, travel with the object.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 药品的二级分类；随 intent 交给分类结果界面
 */
public class SK_MedicineClassificationBModel implements Serializable {

    private String name = "";
    private String parentName = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
