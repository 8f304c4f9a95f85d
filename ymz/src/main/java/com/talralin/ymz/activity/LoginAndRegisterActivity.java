package com.talralin.ymz.activity;

import com.talralin.ymz.base.DBActivity;

/**
 * 登录与注册入口，由 ToJumpHelp.toJumpLoginAndRegisterAcitivity 与 GeneralReqExceptionProcess（登录失效时）打开。
 * 树里没有它的界面与接口：这是能注册、能打开的最小界面。
 */
public class LoginAndRegisterActivity extends DBActivity {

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
