/*
 * Holds default, maximum and minimum values for a record setting as strings. Setters store values
 * unchanged, while each getter turns null or empty into "", so callers never receive null.
 */
package com.talralin.ymz.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *病历配置
 */
public class AnamnesisLimit implements Serializable{

    private String def;//默认值

    private String max;//最大值

    private String min;//最小值

    public AnamnesisLimit(){}

    public String getDef() {
        return TextUtils.isEmpty(def) ? "" : def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getMax() {
        return TextUtils.isEmpty(max) ? "" : max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return TextUtils.isEmpty(min) ? "" : min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
