package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 签到记录，由 PF_SignInActivity 按请求码 TO_SIGN_RECORD 打开（返回 RESULT_OK 时签到页重新加载本周）。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class XD_SignRecordActivity extends DBActivity {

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
