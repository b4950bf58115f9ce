/*
 * Wraps one policy description string so it can pass between Android components as a Parcelable;
 * the parcel holds only that string.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class Cancellation(var policy_description:String=""):Parcelable{
    /**
     * Throws if the parcel holds a null string at this position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(policy_description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cancellation> {
        override fun createFromParcel(parcel: Parcel): Cancellation {
            return Cancellation(parcel)
        }

        override fun newArray(size: Int): Array<Cancellation?> {
            return arrayOfNulls(size)
        }
    }
}
