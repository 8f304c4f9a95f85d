/*
 * An activity with empty hooks that publishes the extra keys callers use to pass a
 * recommendation's id, patient, rebuy message, user patient and flag.
 */
package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 推荐用药详情（附加数据 RECOMMEND_ID、PATIEND_ID、REBUY_MSG、USER_PATIENT、FLAG），由 ToJumpHelp.toJumpRecommendDetailActivity 打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class YR_RecommendDetailActivity extends DBActivity {

    public static final String RECOMMEND_ID = "recommendId";

    /**
     * The key's value is "patientId", the same string other screens use for the patient id extra.
     */
    public static final String PATIEND_ID = "patientId";

    public static final String REBUY_MSG = "rebuyMsg";

    public static final String USER_PATIENT = "userPatient";

    public static final String FLAG = "flag";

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
