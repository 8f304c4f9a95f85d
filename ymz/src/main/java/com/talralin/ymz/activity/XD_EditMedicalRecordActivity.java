/*
 * Supplies empty widget, listener and refresh hooks for DBActivity, so this class reads none of
 * the editing extras passed to it.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 编辑病历（附加数据 patientId、pageFlag、DrRecordVOBean、haveDrug），由 ToJumpHelp.toJumpEditMedicalRecordActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_EditMedicalRecordActivity extends DBActivity {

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
