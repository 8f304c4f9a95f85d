package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 积分提现记录，由 XL_PointsActivity 与 XC_MyFragment 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XL_PointsCashedBackListActivity extends DBActivity {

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
