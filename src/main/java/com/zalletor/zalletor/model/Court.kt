/*
 * Holds a court listing as a parcelable data object: price amount, cancellation, location,
 * availability slots, related products and numeric ids for cover, wall, sport and surface. Its
 * helpers turn these fields into display text: a trimmed address, the first slot's start date, and
 * localized cover and wall labels read from string resources. The companion lets Kotlin code
 * rebuild a Court from a Parcel.
 */
package com.zalletor.zalletor.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.zalletor.zalletor.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Court(
        var amount: Amount = Amount(),
        var cancellation: Cancellation? = null,
        var cover_id: Int = 0,
        var image_court_url: String = "",
        var location: Location = Location(),
        var name: String? = "",
        var payment_online: Boolean = true,
        var product_id: String = "",
        var provider_token: String = "",
        var real_court_id: Int = 0,
        var sport_id: Int = 0,
        var surface_id: Int = 0,
        var wall_id: Int = 0,
        var related_products: List<RelatedProduct> = listOf<RelatedProduct>(),
        var availability: List<AvailabilityCourt> = listOf<AvailabilityCourt>(),
        var real_price: Int = 0
) : Parcelable {

        /**
         * Joins street, number and city with single spaces, skipping null or empty parts. For
         * example, street "Main", a null number and city "Lyon" give "Main Lyon", and if all three
         * are empty the result is "".
         */
        fun stringAddress(): String {
                var address: String = ""

                if ((location.address.street?.length ?: 0) > 0)
                        address += location.address.street + " "

                if ((location.address.number?.length ?: 0) > 0)
                        address += location.address.number + " "

                if (location.address.city.length > 0)
                        address += location.address.city + " "

                return address.trim()

        }

        /**
         * Reads only the first availability entry, so an empty list throws
         * IndexOutOfBoundsException; callers must ensure availability is non-empty.
         */
        fun getStartDate(): String {
                return availability[0].start_date
        }

        /**
         * Maps cover_id 1–4 to localized labels, and any other value, including the default 0,
         * gives "".
         */
        fun getCover(context: Context): String {
                return when (cover_id){
                        1 -> return context.getString(R.string.covered_no_especified)
                        2 -> return context.getString(R.string.cover_exterior)
                        3 -> return context.getString(R.string.cover_covered)
                        4 -> return context.getString(R.string.cover_indoor)
                        else -> ""
                }
        }

        /**
         * Uses wall_id, where only 1–3 have labels and every other value returns "".
         */
        fun getCourt(context: Context): String{
                return when (wall_id){
                        1 -> return context.getString(R.string.court_no_especified)
                        2 -> return context.getString(R.string.court_wall)
                        3 -> return context.getString(R.string.court_glass)
                        else -> ""
                }

        }

        companion object {
            // The Parcelize plugin adds the static CREATOR to the bytecode only, where Kotlin callers cannot see it.
            @Suppress("UNCHECKED_CAST")
            fun createFromParcel(parcel: Parcel): Court =
                (Court::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Court>).createFromParcel(parcel)
        }
}
