package com.talralin.ymz.activity;

/**
 * 登录与注册页：登录失效（GeneralReqExceptionProcess）与 ToJumpHelp 打开它。它就是登录页 SX_LoginActivityV2
 * （登录，以及到注册、忘记密码、验证码登录的入口）。
 */
public class LoginAndRegisterActivity extends SX_LoginActivityV2 {
}
