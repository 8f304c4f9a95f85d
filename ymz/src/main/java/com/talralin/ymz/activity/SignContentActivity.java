/*
 * No layout is set and initWidgets, listeners and onNetRefresh do nothing, so this screen brings
 * no views, listeners or refresh work of its own.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 签名内容（附加数据 content、location、width、height），由 ToJumpHelp.toJumpSignContentAcitivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class SignContentActivity extends DBActivity {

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
