/*
 * Sets no layout and leaves all three hooks empty, so the class adds no widgets, listeners or
 * refresh work to its base activity.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 显示 PDF（附加数据 urlTag），由 ToJumpHelp.toJumpShowPDFActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class ShowPDFActivity extends DBActivity {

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
