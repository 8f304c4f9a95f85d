/*
 * DBActivity whose widget, listener and network-refresh hooks are empty; it adds nothing to the
 * base class.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 新版执业证书（附加数据 newfile），由 ToJumpHelp 按请求码 0 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LT_NewDoctorQualificatioiinActivity extends DBActivity {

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
