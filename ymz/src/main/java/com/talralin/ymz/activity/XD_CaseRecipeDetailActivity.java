/*
 * All three DBActivity hooks are empty, so the class reads none of the extras it is opened with
 * and builds no widgets.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 病历处方详情（附加数据 drRecordVOBean、recommendInfo、tab、flag、userPatient），由 ToJumpHelp 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_CaseRecipeDetailActivity extends DBActivity {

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
