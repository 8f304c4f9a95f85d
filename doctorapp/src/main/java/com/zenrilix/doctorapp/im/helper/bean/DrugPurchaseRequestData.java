/*
 * Carries one drug of a purchase request as a Parcelable, with getters and setters for its count,
 * name and spec code.
 */
package com.zenrilix.doctorapp.im.helper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A drug a patient asks to buy (from the shop's message): how many, its name, spec code and picture.
 * Serializable too, as the message payload (AllBean) holding it is.
 */
public class DrugPurchaseRequestData implements Parcelable, Serializable {
    private int cnt;
    private String name;
    private String specCode;
    private String imgUrl;

    public DrugPurchaseRequestData() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (count, name, spec code,
     * picture); changing one order without the other shifts every value.
     */
    protected DrugPurchaseRequestData(Parcel in) {
        cnt = in.readInt();
        name = in.readString();
        specCode = in.readString();
        imgUrl = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, which every Parcelable
     * must have.
     */
    public static final Creator<DrugPurchaseRequestData> CREATOR = new Creator<DrugPurchaseRequestData>() {
        @Override
        public DrugPurchaseRequestData createFromParcel(Parcel in) {
            return new DrugPurchaseRequestData(in);
        }

        @Override
        public DrugPurchaseRequestData[] newArray(int size) {
            return new DrugPurchaseRequestData[size];
        }
    };

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name, spec code or picture is written and read back as null.
        dest.writeInt(cnt);
        dest.writeString(name);
        dest.writeString(specCode);
        dest.writeString(imgUrl);
    }
}
