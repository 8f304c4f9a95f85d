/*
 * Its three DBActivity hooks are empty, so this class neither reads the data prepared in
 * RecomMedicineHelper nor builds any widgets.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 推荐用药（按 RecomMedicineHelper 里准备好的数据），由 ToJumpHelp.toJumpRecommendedMedicationActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_RecommendedMedicationActivity extends DBActivity {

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
