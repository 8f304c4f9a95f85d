/*
 * An activity that sets up no widgets, listeners or refresh work, so it shows only DBActivity's
 * base screen.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 我的宣教（附加数据 pageType、missionary_bean、xc_chatModel、PublicityEducationIntentCode），由 ToJumpHelp 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class YR_MyMissionaryActivity extends DBActivity {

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
