package com.talralin.ymz.activity;

/**
 * 钱包的提现记录（XL_MyWalletActivity 标题右边），与积分的提现记录同一个界面。
 */
public class XL_CashBackListActivityV2 extends XL_PointsCashedBackListActivity {
}
