/*
 * Models a point wallet response as Serializable classes whose public fields hold amounts and
 * statuses as strings. These default to "0", except minApplyPoint, which starts at "2000", and the
 * card's text fields, which start empty.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.List;

public class YR_PointInfoBean implements Serializable{

	public int code;
	public String msg;
	public List<DataEntity> data;

	/**
	 * An inner, non-static class: each instance is tied to an enclosing YR_PointInfoBean, which is
	 * serialized along with it; BankCardEntity is tied to its DataEntity in the same way.
	 */
	public class DataEntity implements Serializable{
		public String canMentionPoint = "0";
		public String canMentionMon = "0";
		public String totalPoint = "0";
		public String grandMention = "0";

		/**
		 * Starts null, unlike the string fields around it, which all have defaults.
		 */
		public BankCardEntity bankCard;

		public String minApplyPoint = "2000";
		public String authStatus = "0";
		public String openApply = "0";

		public class BankCardEntity implements Serializable{
			public String userBankId = "0";
			public String name = "";
			public String bankName = "";
			public String shortNum = "";
			public String bankCode = "";
			public String branch = "";
			public String longNum = "";
		}
	}
}
