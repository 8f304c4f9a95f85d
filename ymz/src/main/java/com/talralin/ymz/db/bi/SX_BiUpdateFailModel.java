package com.talralin.ymz.db.bi;

import java.io.Serializable;

/**
 * 一批上传失败的 bi 数据（BiBean 的 json）与保存时间（毫秒）
 */
public class SX_BiUpdateFailModel implements Serializable {

    private String bi_content = "";
    private String save_time = "";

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
