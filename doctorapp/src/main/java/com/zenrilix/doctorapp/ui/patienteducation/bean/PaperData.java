/*
 * Holds a paper-list answer whose data part gives the total the server counts and the page of
 * papers, each with the id, title, type, category name and url that PaperListFragment shows and
 * opens.
 */
package com.zenrilix.doctorapp.ui.patienteducation.bean;

import java.util.List;

/**
 * The answer of a list of patient education (papers): {"code":200,"msg":...,"data":{"total":n,
 * "list":[...]}}; a paper is an article (eduType 0) or a video (1) of a category, read at its url.
 */
public class PaperData {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total counts every match and can exceed the list's size, because PaperListFragment asks
         * only for the first 50.
         */
        private int total;
        private List<PaperBean> list;

        public int getTotal() {
            return total;
        }

        public List<PaperBean> getList() {
            return list;
        }
    }

    public static class PaperBean {
        private long id;
        private String title;
        /**
         * PaperListFragment shows 1 as 视频 and every other value as 图文.
         */
        private int eduType;
        private String categoryName;
        private String url;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getEduType() {
            return eduType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getUrl() {
            return url;
        }
    }
}
