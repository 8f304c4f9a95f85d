/*
 * Implements the required DBActivity hooks with empty bodies; the class builds no views of its own
 * and reads no extras.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 新建群发（附加数据 pro_edu：宣教），由 ToJumpHelp.toJumpNewGroupSendActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_NewGroupSendActivity extends DBActivity {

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
