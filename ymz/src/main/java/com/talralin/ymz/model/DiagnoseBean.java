/*
 * Serializable diagnosis with a name that defaults to "" and an int type.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 一条诊断
 */
public class DiagnoseBean implements Serializable {

    public String name = "";
    public int type;
}
