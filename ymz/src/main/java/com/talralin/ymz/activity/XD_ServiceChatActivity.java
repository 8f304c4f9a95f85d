package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 医生助手（客服）聊天，由 ToJumpHelp.toJumXDServiceChatActivity 打开（如缴税实名认证页的“联系医生助手”）。
 * isShowing：本界面在前台时为 true（QlkServiceHelper、YY_MyFragmentV2 读它）。
 * 树里没有它的界面：这是能注册、能打开的最小界面。
 */
public class XD_ServiceChatActivity extends DBActivity {

    public static boolean isShowing = false;

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onPause() {
        isShowing = false;
        super.onPause();
    }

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
