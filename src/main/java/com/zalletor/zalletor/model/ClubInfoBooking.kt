/*
 * Holds a club's contact and location fields, all as strings except web, and makes them Parcelable
 * so Android can pass them between components. writeToParcel writes the fields in one fixed order,
 * and CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that
 * same order.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class ClubInfoBooking(
    var email: String = "",
    var image_url: String = "",
    var lat: String = "",
    var lon: String = "",
    var name: String = "",
    var telephone: String = "",
    var uuid: String = "",
    var web: Any? = Any()
) : Parcelable {
    /**
     * Reads must follow the write order exactly, and each readString uses !!, so a null string in
     * the parcel throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(Any::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(image_url)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(name)
        parcel.writeString(telephone)
        parcel.writeString(uuid)
        // writeValue also records the value's type, so readValue can rebuild web.
        // A bare Any placeholder carries no data and is written as null.
        parcel.writeValue(if (web?.javaClass == Any::class.java) null else web)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClubInfoBooking> {
        override fun createFromParcel(parcel: Parcel): ClubInfoBooking {
            return ClubInfoBooking(parcel)
        }

        override fun newArray(size: Int): Array<ClubInfoBooking?> {
            return arrayOfNulls(size)
        }
    }

}
