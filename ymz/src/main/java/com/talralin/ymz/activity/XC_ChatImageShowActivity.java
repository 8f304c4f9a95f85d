/*
 * Declares the intent-extra keys under which callers pass a picture list, a starting index, a
 * title flag and a title text; its three DBActivity hooks are empty, so nothing in this class
 * reads those extras.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 聊天图片浏览（附加数据 PICTURES_KEY 图片表、INDEX 当前序号、IS_SHOW_TITLE、TITLE_NAME），由 ToJumpHelp.toJumpChatImageShowActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XC_ChatImageShowActivity extends DBActivity {

    public static final String PICTURES_KEY = "pictures_key";

    public static final String INDEX = "index";

    public static final String IS_SHOW_TITLE = "is_show_title";

    public static final String TITLE_NAME = "title_name";

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
