package com.talralin.ymz.activity;

/**
 * 登录页（SX_LoginActivityV2）打开的注册（intent flags 0）与忘记密码（flags 1）：就是 SX_RegisterActivity 的流程
 * （手机号、短信验证码、设置密码）。
 */
public class SX_RegisterActivityV2 extends SX_RegisterActivity {
}
