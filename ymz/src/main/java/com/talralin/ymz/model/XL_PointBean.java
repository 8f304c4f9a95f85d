package com.talralin.ymz.model;

/**
 * 积分钱包
 */
public class XL_PointBean {
	/**
	 * JSON key names for the point wallet; each string equals its field name.
	 */
	public String canMentionPoint = "canMentionPoint";//可提现点数
	public String canMentionMon = "canMentionMon";//可提现金额
	public String totalPoint = "totalPoint";//累计获取点数
	public String grandMention = "grandMention";//累计提现点数
	public String bankCard = "bankCard";//银行账号是否已创建  0：未创建  1：已创建
	public String authStatus = "authStatus";//实名认证状态 1：认证成功 2：认证失败  3：未认证
	public String minApplyPoint = "minApplyPoint";//最小申请提现点数
	public String openApply = "openApply";
	/**
	 * Nested bank key names, created eagerly so this field is non-null unless reassigned.
	 */
	public XL_UserBankBean userBankBean = new XL_UserBankBean();
}
