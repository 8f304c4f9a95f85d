/*
 * Holds what a web view page needs in public mutable fields: the constructor sets only url, and
 * every other field keeps its default ("", 0, "0" or false) until assigned directly.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class WebviewBean implements Serializable {
    public String url = "";
    public String title = "";
    public int htmlFlag = 0;
    // 是否显示分享按钮
    public String isShowShare = "0";
    // 分享的时候用到
    public String shareTitle = "";
    // 用这个key来接收一段json
    public String backJson = "";
    // 新web的标题statusbar
    public int titleBarType = 0;
    public String cdssContent = "";
    public boolean isShowCdssInvite = false;

    public WebviewBean(String url) {
        this.url = url;
    }
}
