/*
 * Implements the three hooks DBActivity requires as empty methods, so this class reads no extras
 * and adds no views of its own.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 批量选择患者（附加数据 select_info），由 ToJumpHelp.toJumpBatchSelectPatientsActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_BatchSelctPatientsActivity extends DBActivity {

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
