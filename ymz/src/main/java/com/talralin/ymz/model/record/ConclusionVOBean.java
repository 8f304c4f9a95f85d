/*
 * Serializable conclusion value whose three strings start as "" and whose item list starts empty,
 * so a new bean never reads as null.
 */
package com.talralin.ymz.model.record;

import java.io.Serializable;

/**
 * 病历里的一条结论：标题、内容、结论与条目
 */
public class ConclusionVOBean implements Serializable {

    private String title = "";
    private String content = "";
    private String conclusion = "";
    /**
     * getItems returns this live list, so adding through it changes the bean; setItems swaps the
     * reference, and setItems(null) makes getItems return null.
     */
    private java.util.List<String> items = new java.util.ArrayList<String>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public java.util.List<String> getItems() {
        return items;
    }

    public void setItems(java.util.List<String> items) {
        this.items = items;
    }
}
