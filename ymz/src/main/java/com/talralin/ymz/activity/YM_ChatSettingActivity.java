/*
 * An activity whose widget, listener and refresh hooks are all empty, so it opens with only
 * DBActivity's own setup.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 聊天设置弹层（附加数据 chatSettingPatientInfo、chatFrom），由 ToJumpHelp 按请求码 103 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class YM_ChatSettingActivity extends DBActivity {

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
