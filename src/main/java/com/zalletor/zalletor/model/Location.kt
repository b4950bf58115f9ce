/*
 * Parcelable location holding a distance, an Address and string coordinates, with helpers that
 * format the address and distance as display text.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Location(
        var distance_to_club_from_your_placement: Double = 0.0,
        var address: Address = Address(),
        var latitude: String? = "",
        var longitude: String? = ""
): Parcelable {
    fun stringAddress():String{
        var addressText=""
        // A street or number that is null or empty is skipped, and each part that is kept gets a
        // trailing space.
        if(address.street?.length!=null && address.street!!.length > 0)
            addressText+=address.street+" "
        if(address.number?.length!=null && address.number!!.length > 0)
            addressText+=address.number+" "
        if(address.city.length > 0)
            addressText+=address.city+" "
        // trim removes the final space, so street Main, number 5 and an empty city give "Main 5".
        return addressText.trim()
    }

    fun getDistanceString():String{
        // Two decimals in the default locale: 3.456 becomes "3.46 Km", or "3,46 Km" where the
        // comma is the decimal separator.
        return String.format("%.2f", distance_to_club_from_your_placement)+" Km"
    }

    companion object {
        // The Parcelize plugin adds the static CREATOR to the bytecode only, where Kotlin callers cannot see it.
        @Suppress("UNCHECKED_CAST")
        fun createFromParcel(parcel: Parcel): Location =
            (Location::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Location>).createFromParcel(parcel)
    }
}
