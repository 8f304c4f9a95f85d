/*
 * Holds one option's text, its index and a selection code.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 随访多选题的一个选项，selected 为 "1" 时已选
 */
public class XC_VisitAnswerInfo implements Serializable {

    private String option = "";
    private String optionIndex = "";
    private String selected = "";

    public boolean isSelected() {
        // Putting the literal first means a null selected gives false instead of throwing. Any
        // text other than exactly "1", such as "0" or "", also counts as not selected.
        return "1".equals(selected);
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOptionIndex() {
        return optionIndex;
    }

    public void setOptionIndex(String optionIndex) {
        this.optionIndex = optionIndex;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
