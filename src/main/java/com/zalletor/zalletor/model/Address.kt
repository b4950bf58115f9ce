/*
 * Carries a postal address between Android components as a Parcelable: writeToParcel writes the
 * six fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class Address(
    var city: String = "",
    var country_id: Int = 0,
    var number: String? = "",
    var postal_code: String? = "",
    var state: String? = "",
    var street: String? = ""
) : Parcelable {
    /**
     * Reads must keep the order used by writeToParcel; city is asserted non-null, while the other
     * strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeInt(country_id)
        parcel.writeString(number)
        parcel.writeString(postal_code)
        parcel.writeString(state)
        parcel.writeString(street)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
