/*
 * A DBActivity subclass whose three required hooks are all empty. It builds no views, attaches no
 * listeners and loads nothing when a network refresh is requested.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 检查项目分类（附加数据 SQ_InspectSRActivityLaunchModel.LAUNCH_CODE：聊天模型），由 ToJumpHelp.toJumpInspectActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class SQ_ExamineCategoryActivity extends DBActivity {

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
