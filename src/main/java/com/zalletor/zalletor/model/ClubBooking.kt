/*
 * Pairs a booking id with a zalletor id, which Gson fills from JSON and Android can pass between
 * components as a Parcelable. Both values travel as two ints in a fixed order.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys id_booking and zalletor_id onto these fields.
 */
data class ClubBooking(@SerializedName(value = "id_booking")
                       var idBooking: Int = 0,
                       @SerializedName(value = "zalletor_id")
                       var zalletorId: Int = 0) : Parcelable {
    /**
     * Reads idBooking then zalletorId, the same order writeToParcel writes them.
     */
    constructor(parcel : Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * Swapping these two writes without changing the constructor would silently exchange the ids
     * on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idBooking)
        parcel.writeInt(zalletorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClubBooking> {
        override fun createFromParcel(parcel: Parcel): ClubBooking {
            return ClubBooking(parcel)
        }

        override fun newArray(size: Int): Array<ClubBooking?> {
            return arrayOfNulls(size)
        }
    }


}
