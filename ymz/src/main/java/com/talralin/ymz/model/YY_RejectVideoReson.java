/*
 * Holds a list of reasons, each an int id plus its text, and has no setters.
 */
package com.talralin.ymz.model;

import java.util.List;

/**
 * 拒绝视频的原因列表（cancelVideoReason 接口的应答，gson 解析）
 */
public class YY_RejectVideoReson {

    /**
     * No default, so it stays null when the parsed reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String reason;

        public int getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }
    }
}
