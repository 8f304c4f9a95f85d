/*
 * Parcelable bank-card record holding ten strings, from the card's record id and holder name to
 * its display icon, color and default flag. The parcel constructor and writeToParcel move them in
 * one fixed order.
 */
package com.talralin.ymz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开户银行的信息
 */
public class UserBankBean implements Parcelable {
    public String userBankId; //用户绑定银行卡主键ID
    public String name; //户主名称
    public String bankName; //开户银行名称
    public String shortNum; //银行卡后四位
    public String bankCode; //银行Code
    public String branch; //支行名
    public String longNum; //银行卡全部卡号
    public String icon; //logo
    public String color; //背景色
    public String isDefault; //是否默认

    /**
     * No field starts null: the id and the default flag use "0", and the rest are empty.
     */
    public UserBankBean() {
        userBankId = "0";
        name = "";
        bankName = "";
        shortNum = "";
        bankCode = "";
        branch = "";
        longNum = "";
        icon = "";
        color = "";
        isDefault = "0";
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one place but not the other shifts every later value into the wrong
     * field.
     */
    protected UserBankBean(Parcel in) {
        userBankId = in.readString();
        name = in.readString();
        bankName = in.readString();
        shortNum = in.readString();
        bankCode = in.readString();
        branch = in.readString();
        longNum = in.readString();
        icon = in.readString();
        color = in.readString();
        isDefault = in.readString();
    }

    public static final Creator<UserBankBean> CREATOR = new Creator<UserBankBean>() {
        @Override
        public UserBankBean createFromParcel(Parcel in) {
            return new UserBankBean(in);
        }

        @Override
        public UserBankBean[] newArray(int size) {
            return new UserBankBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special content such as a file descriptor is flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userBankId);
        parcel.writeString(name);
        parcel.writeString(bankName);
        parcel.writeString(shortNum);
        parcel.writeString(bankCode);
        parcel.writeString(branch);
        parcel.writeString(longNum);
        parcel.writeString(icon);
        parcel.writeString(color);
        parcel.writeString(isDefault);
    }
}
