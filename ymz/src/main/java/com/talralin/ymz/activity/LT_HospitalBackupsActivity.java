package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 互联网医院备案，由 ToJumpHelp.toJumpBackupsOrProtocolActivity / toJumpHospitalBackupsActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LT_HospitalBackupsActivity extends DBActivity {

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
