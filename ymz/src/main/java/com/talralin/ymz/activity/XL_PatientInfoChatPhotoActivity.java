/*
 * An activity with empty widget, listener and refresh hooks, so opening it shows only what
 * DBActivity sets up.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 患者聊天图片（附加数据 patientId），由 ToJumpHelp.toJumpChatPhotoActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XL_PatientInfoChatPhotoActivity extends DBActivity {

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
