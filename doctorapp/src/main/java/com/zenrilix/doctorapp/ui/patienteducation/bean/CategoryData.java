/*
 * Carries the category answer's code, message and list of categories, each with an id, a name and
 * a choice flag the screen sets to mark the picked category.
 */
package com.zenrilix.doctorapp.ui.patienteducation.bean;

import java.util.List;

/** The answer of the education categories: {"code":200,"msg":...,"data":[{categoryId, categoryName}]}. */
public class CategoryData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long categoryId;
        private String categoryName;
        /** Whether the category is the picked one (the screen's, not the server's). */
        private boolean choice;

        public long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isChoice() {
            return choice;
        }

        /**
         * CategoryNewAdapter reads this flag to pick the row's text color and background.
         */
        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
