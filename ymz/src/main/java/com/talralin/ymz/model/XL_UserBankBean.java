package com.talralin.ymz.model;

/**
 * 积分钱包界面
 */
public class XL_UserBankBean {
	/**
	 * JSON key names for one bank account, nested in XL_PointBean.
	 */
	public String userBankId = "userBankId";//银行账户ID
	public String name = "name";//户主
	public String bankName = "bankName";//银行名称
	public String shortNum = "shortNum";//尾号
	public String bankCode = "bankCode";//银行编号
	public String branch = "branch";//银行卡联行号
	public String longNum = "longNum";//银行长卡号
	public String icon = "icon";//银行卡色Logo地址
	public String color = "color";//银行卡色彩
	public String isDefault = "isDefault";//是否设为默认继续
}
