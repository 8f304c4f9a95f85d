package com.zenrilix.common.business

import android.os.Parcel
import android.os.Parcelable

open class BasicBus(var busId: Int = 0, var l2BusId: Int? = null, var l3BusId: Int? = null) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: busId, then a 0/1 flag, then l2BusId only when the
     * flag is 1; l3BusId the same way after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(busId)
        // A 0/1 flag marks whether l2BusId follows
        val l2 = l2BusId
        // A null l2BusId writes only the flag, so nothing else is read back for it.
        if (l2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(l2)
        }
        val l3 = l3BusId
        if (l3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(l3)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicBus> {
        override fun createFromParcel(parcel: Parcel): BasicBus {
            return BasicBus(parcel)
        }

        override fun newArray(size: Int): Array<BasicBus?> {
            return arrayOfNulls(size)
        }
    }
}
