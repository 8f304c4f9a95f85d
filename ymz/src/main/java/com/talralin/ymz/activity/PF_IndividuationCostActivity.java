/*
 * DBActivity whose widget, listener and network-refresh hooks are all empty, so it adds nothing to
 * the base class.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 个性化诊金（附加数据 patientInfoTag、entryTag、goneView），由 ToJumpHelp.toJumpIndividuationCostActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class PF_IndividuationCostActivity extends DBActivity {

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
