/*
 * Declares a screen whose setup, listener and refresh hooks are all empty, so it loads no data and
 * has no behaviour of its own.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 患者恢复，由 ToJumpHelp.toJumPatientsRecoverActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class PatientsRecoverActivity extends DBActivity {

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
