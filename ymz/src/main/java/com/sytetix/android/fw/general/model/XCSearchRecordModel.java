package com.sytetix.android.fw.general.model;

import java.io.Serializable;

/**
 * 一条搜索记录：关键字与时间
 */
public class XCSearchRecordModel implements Serializable {

    private String key_word;
    private long time;

    public XCSearchRecordModel(String key_word, long time) {
        this.key_word = key_word;
        this.time = time;
    }

    public String getKey_word() {
        return key_word;
    }

    public long getTime() {
        return time;
    }
}
