/*
 * Holds one examination item as an id and a name, both starting as empty strings, so neither
 * getter returns null until a setter is given null.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 检查项目
 */
public class ExamineBean implements Serializable {

    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
