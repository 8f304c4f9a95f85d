/*
 * An activity with empty widget, listener and refresh hooks. It exposes only the key under which
 * callers pass their entry flag.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 全部药品分类（附加数据 INTER_FLAG 进入来源，可带 CommonPrescriptionsActivity.COMMONPRESCRIPTION），由 ToJumpHelp 与 XD_CommonMedicineActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class YR_AllMedicineClassActivity extends DBActivity {

    /**
     * The extra key callers use for the entry-source flag. Nothing in this class reads it.
     */
    public static final String INTER_FLAG = "inter_flag";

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
