/*
 * DBActivity whose widget, listener and network-refresh hooks are all empty. Its only content is
 * the intent extra key COMMONPRESCRIPTION.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 常用处方。ToJumpHelp 与 XD_CommonMedicineActivity 只用它的附加数据键 COMMONPRESCRIPTION（常用处方串）。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class CommonPrescriptionsActivity extends DBActivity {

    public static final String COMMONPRESCRIPTION = "commonprescription";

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
