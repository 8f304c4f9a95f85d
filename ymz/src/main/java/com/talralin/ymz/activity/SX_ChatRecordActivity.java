/*
 * Declares no layout and keeps initWidgets, listeners and onNetRefresh empty, so this class adds
 * nothing to what its base activity does.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 聊天记录（附加数据 chat_params_model），由 ToJumpHelp.toJumpChatRecordActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class SX_ChatRecordActivity extends DBActivity {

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
