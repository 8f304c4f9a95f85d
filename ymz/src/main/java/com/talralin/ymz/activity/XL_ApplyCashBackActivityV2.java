package com.talralin.ymz.activity;

/**
 * 钱包的申请提现（XL_MyWalletActivity 的提现按钮，余额与认证都满足时），与积分的申请提现同一个表单：
 * 把全部可提现金额提到所选的银行卡。
 */
public class XL_ApplyCashBackActivityV2 extends XL_ApplyCashBackActivity {
}
