/*
 * Sets no layout and leaves initWidgets, listeners and onNetRefresh empty, so the screen adds no
 * widgets, listeners or refresh work of its own.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 新增诊疗记录，SX_MedicalRecordsActivity 带 "chat_params_model"（及 COME_FROM_VIDEO_KEY）打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class SX_AddMedicalRecordActivity extends DBActivity {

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
