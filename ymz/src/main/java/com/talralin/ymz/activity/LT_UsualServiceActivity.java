/*
 * DBActivity whose widget, listener and network-refresh hooks are empty, so it adds nothing to the
 * base class.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 常用服务（附加数据 chatModel、isUpdateData），由 ToJumpHelp.toJumpUsualServiceActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LT_UsualServiceActivity extends DBActivity {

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
