/*
 * Carries a bus id, patient id and keyword between Android components as a Parcelable. The Parcel
 * constructor reads the three values in the order writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package com.zenrilix.common.business

import android.os.Parcel
import android.os.Parcelable

class PapersBus(var busId: Int = 0, var patientId: String? = null, var keyWord: String? = null) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )


    /**
     * This write order must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(busId)
        parcel.writeString(patientId)
        parcel.writeString(keyWord)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PapersBus> {
        override fun createFromParcel(parcel: Parcel): PapersBus {
            return PapersBus(parcel)
        }

        override fun newArray(size: Int): Array<PapersBus?> {
            return arrayOfNulls(size)
        }
    }
}
