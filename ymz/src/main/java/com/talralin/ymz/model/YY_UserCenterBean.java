/*
 * Holds the parsed user_center reply. Only data has a getter; code and msg are stored but nothing
 * in this class reads them back.
 */
package com.talralin.ymz.model;

import java.util.List;

/**
 * 个人中心（user_center）的应答：data[0] 是医生的姓名、头像、认证状态（status）、能否备案（recordable）、
 * 备案状态（recordStatus）、职称（title）与阳光化（isPublic）。
 */
public class YY_UserCenterBean {

    private String code;
    private String msg;
    private List<DataEntity> data;

    /**
     * Null when the reply has no data field; there is no setter, so only parsing fills it.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        private String headerImageUrl;
        /**
         * status, recordable, recordStatus and isPublic are raw strings with no parsing or
         * default, so each may be null, and comparisons must be done on text.
         */
        private String status;
        private String recordable;
        private String recordStatus;
        private String title;
        private String isPublic;

        public String getName() {
            return name;
        }

        public String getHeaderImageUrl() {
            return headerImageUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getRecordable() {
            return recordable;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getIsPublic() {
            return isPublic;
        }
    }
}
