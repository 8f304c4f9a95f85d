/*
 * Implements DBActivity's three hooks as empty methods; nothing in this class reads the from extra
 * or sets a result for the request.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 电子签名（附加数据 from），由 ToJumpHelp.toJumpElectronicSignatureActivity 按请求码 2 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_ElectronicSignatureActivity extends DBActivity {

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
