/*
 * DBActivity whose widget, listener and network-refresh hooks are empty. Its only content is
 * PATIENT_INFO, the intent extra key for the patient data.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 给患者发宣教（附加数据 PATIENT_INFO：聊天模型，PublicityEducationIntentCode），由 ToJumpHelp.toJumpPublicityActivity 按请求码 107 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LT_PublicityActivity extends DBActivity {

    public static final String PATIENT_INFO = "patient_info";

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
