package com.talralin.ymz.activity;

/**
 * 个人资料（新版入口：粉丝列表空白时的“个人资料”、我的页面、身份提示框），与 SX_PersonalDataActivity
 * 同一个界面。
 */
public class YY_PersonalDataActivityV2 extends SX_PersonalDataActivity {
}
