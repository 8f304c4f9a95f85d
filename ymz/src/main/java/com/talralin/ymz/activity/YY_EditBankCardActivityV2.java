package com.talralin.ymz.activity;

/** 个人中心（YY_MyFragmentV2）打开的"我的银行卡"：就是银行卡列表 SK_EditBankCardActivity */
public class YY_EditBankCardActivityV2 extends SK_EditBankCardActivity {
}
