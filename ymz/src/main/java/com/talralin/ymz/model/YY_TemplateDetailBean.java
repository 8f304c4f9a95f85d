/*
 * Holds a parsed template reply: code and msg beside a data list. Each DataBean names a template
 * and holds its TempletBean questions, and each question carries its option strings.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.List;

/**
 * 随访模板详情（/visit/templet 的回复）：模板名与各题及其选项
 */
public class YY_TemplateDetailBean implements Serializable {

    private String code;
    private String msg;
    /**
     * No field here has a default, so data, templet and options all stay null when the reply
     * leaves them out.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String templetTitle;
        private List<TempletBean> templet;

        public String getTempletTitle() {
            return templetTitle;
        }

        public List<TempletBean> getTemplet() {
            return templet;
        }
    }

    /** 模板的一题 */
    public static class TempletBean implements Serializable {
        private String question;
        /**
         * Option texts keep the order of the reply's array, with no default list.
         */
        private List<String> options;

        public String getQuestion() {
            return question;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
