/*
 * Sets no layout, and initWidgets, listeners and onNetRefresh are empty, so this screen
 * contributes no views, listeners or refresh logic itself.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 结束会话（附加数据 chat_params_model），由 ToJumpHelp.toJumpSessionEndActivity 按请求码 105 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class SX_SessionEndActivity extends DBActivity {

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
