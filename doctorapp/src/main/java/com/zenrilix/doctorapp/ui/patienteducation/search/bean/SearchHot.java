/*
 * Holds one search chip in HotBean: the word to show and, for a hot word, its link parameters.
 */
package com.zenrilix.doctorapp.ui.patienteducation.search.bean;

/** The chips of the education search: a searched word (categoryName) and, for a hot word, its link parameters. */
public class SearchHot {

    /**
     * Static, so a HotBean is made without a SearchHot.
     */
    public static class HotBean {
        private String categoryName;
        /** The hot word's link, e.g. "a=1&categoryId=42&b=2". */
        private String redirectParams;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * There is no setter; code here only reads it.
         */
        public String getRedirectParams() {
            return redirectParams;
        }
    }
}
