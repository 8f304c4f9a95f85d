/*
 * An activity that does nothing in initWidgets, listeners or onNetRefresh, so opening it shows
 * only DBActivity's base behaviour.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 说明页（附加数据 explainFlag、recommend_chat、caseType、drRecordVOBean），由 ToJumpHelp.toJumpExplainActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class YM_ExplainActivity extends DBActivity {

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
