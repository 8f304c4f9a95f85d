/*
 * Holds point and cash-out figures, bank and authentication data as strings plus a UserBankBean,
 * and can be written to a Parcel. writeToParcel and the Parcel constructor must list the fields in
 * the same order, because Parcel values are read back by position.
 */
package com.talralin.ymz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PointInfoBean implements Parcelable {
	public String canMentionPoint = "0";
	public String canMentionMon = "0"; //可提现
	public String totalPoint = "0";
	public String grandMention = "0"; //已申请提现
	public String bankCard = "";
	public String authStatus = "0"; //实名认证
 public String minApplyPoint = "2000";  //最低申请积分
	public String openApply = "0";
	public UserBankBean userBankBean = new UserBankBean();


	public PointInfoBean() {
	}

	/**
	 * The field defaults such as "0" are overwritten here, so a null string written into the
	 * parcel arrives as null, not "0".
	 */
	protected PointInfoBean(Parcel in) {
		canMentionPoint = in.readString();
		canMentionMon = in.readString();
		totalPoint = in.readString();
		grandMention = in.readString();
		bankCard = in.readString();
		authStatus = in.readString();
		minApplyPoint = in.readString();
		openApply = in.readString();
		// The class loader of UserBankBean is needed to rebuild the nested object. A null written
		// on the other side reads back as null and replaces the default new UserBankBean.
		userBankBean = in.readParcelable(UserBankBean.class.getClassLoader());
	}
	
	public static final Creator<PointInfoBean> CREATOR = new Creator<PointInfoBean>() {
		@Override
		public PointInfoBean createFromParcel(Parcel in) {
			return new PointInfoBean(in);
		}

		@Override
		public PointInfoBean[] newArray(int size) {
			return new PointInfoBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(canMentionPoint);
		parcel.writeString(canMentionMon);
		parcel.writeString(totalPoint);
		parcel.writeString(grandMention);
		parcel.writeString(bankCard);
		parcel.writeString(authStatus);
		parcel.writeString(minApplyPoint);
		parcel.writeString(openApply);
		parcel.writeParcelable(userBankBean, 0);
	}
}
