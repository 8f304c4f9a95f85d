/*
 * Declares a screen whose widget, listener and refresh hooks are all empty, so it reads no extras
 * and sends no request.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 价格计算器（附加数据 custom_price_skuId），由 ToJumpHelp.toJumpPriceCalculatorActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class PriceCalculatorActivity extends DBActivity {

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
