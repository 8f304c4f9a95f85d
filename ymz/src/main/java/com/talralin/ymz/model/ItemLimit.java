/*
 * Carries a week index string and a count across Android parcels: writeToParcel writes the string
 * and then the int, and CREATOR reads them back in that same order into a fresh instance, so both
 * sides must change together.
 */
package com.talralin.ymz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemLimit implements Parcelable {
    private String weekIndex = ""; // 第几周
    private int count = 0; // 次数

    public String getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(String weekIndex) {
        this.weekIndex = weekIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weekIndex);
        dest.writeInt(count);
    }

    /**
     * Fills the fields directly rather than through the setters; swapping the two reads would read
     * the count where the string was written and the other way round.
     */
    public final static Creator<ItemLimit> CREATOR = new Creator<ItemLimit>() {
        @Override
        public ItemLimit createFromParcel(Parcel source) {
            ItemLimit itemLimit = new ItemLimit();
            itemLimit.weekIndex = source.readString();
            itemLimit.count = source.readInt();
            return itemLimit;
        }

        @Override
        public ItemLimit[] newArray(int size) {
            return new ItemLimit[size];
        }
    };
}
