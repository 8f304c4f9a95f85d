package com.talralin.ymz.db.bi;

/** 一批没有上报成功的 BI 数据（json）与存入的时间 */
public class SX_BiUpdateFailModel {

    private String bi_content;
    private String save_time;

    public String getBi_content() {
        return bi_content;
    }

    public void setBi_content(String bi_content) {
        this.bi_content = bi_content;
    }

    public String getSave_time() {
        return save_time;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }
}
