/*
 * Carries the callee id between screens as a Parcelable. writeToParcel and the Parcel constructor
 * write and read the one string in the same order, and a null id comes back as null.
 */
package com.zenrilix.common.business

import android.os.Parcel
import android.os.Parcelable

/** The argument of a video call: who is called. */
class CallBus(var calleeId: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(calleeId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CallBus> {
        override fun createFromParcel(parcel: Parcel): CallBus = CallBus(parcel)

        override fun newArray(size: Int): Array<CallBus?> = arrayOfNulls(size)
    }
}
