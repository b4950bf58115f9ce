/*
 * Describes one bookable court slot: its price, court reference, start and end times, whether
 * payment completes online, and any related products. writeToParcel flattens an instance into a
 * Parcel and CREATOR rebuilds it, reading fields in exactly the order they were written, while the
 * amount and each product delegate to their own parcel code. The remaining methods parse the
 * stored date strings with the pattern yyyy-MM-dd HH:mm to produce the day, hour and duration
 * text.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.utils.toDate
import java.util.ArrayList
import java.util.concurrent.TimeUnit

data class AvailabilityCourt(
    var amount: Amount = Amount(0, 0, 0, 0),
    var provider_court_id: String = "",
    var start_date: String = "",
    var end_date: String = "",
    var payment_complete_online : Boolean  = true,
    var related_products: List<RelatedProduct>? = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Amount writes its four ints first, so createFromParcel must read it before any string.
        amount.writeToParcel(parcel, 0)
        parcel.writeString(provider_court_id)
        parcel.writeString(start_date)
        parcel.writeString(end_date)
        parcel.writeInt(if (payment_complete_online) 1 else 0)

        var products = related_products
        // A leading 1 or 0 marks whether the list exists, so null and an empty list stay distinct
        // after a round trip.
        if (products != null) {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for(product in products!!){
                product.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityCourt> {
        override fun createFromParcel(parcel: Parcel): AvailabilityCourt {
            val amount = Amount.CREATOR.createFromParcel(parcel)
            val provider_court_id = parcel.readString()!!
            val start_date = parcel.readString()!!
            val end_date = parcel.readString()!!
            val payment_complete_online = parcel.readInt() != 0
            var related_products: ArrayList<RelatedProduct>? = null
            if (parcel.readInt() != 0) {
                val nProducts = parcel.readInt()
                related_products = ArrayList<RelatedProduct>(
                    nProducts
                )
                // With nProducts 0 the range 0..-1 is empty, so an empty list is returned.
                for(i in 0..nProducts-1){
                    related_products.add(RelatedProduct.CREATOR.createFromParcel(parcel))
                }
            }

            return AvailabilityCourt(
                amount,
                 provider_court_id,
                 start_date,
                 end_date,
                 payment_complete_online,

            related_products)
        }

        override fun newArray(size: Int): Array<AvailabilityCourt?> {
            return arrayOfNulls(size)
        }
    }

    fun getStartDateString() : String {
        var date = start_date.toDate(null, "yyyy-MM-dd HH:mm")
        return date.formatTo(dateFormat = "EEEE dd, MMMM")
    }

    fun getStartHourString() : String {
        return start_date.toDate(null, "yyyy-MM-dd HH:mm").formatTo(null, "HH:mm")
    }

    fun getEndHourString() : String {
        return end_date.toDate(null, "yyyy-MM-dd HH:mm").formatTo(null, "HH:mm")
    }

    fun getDurationTime(): String {
        val startDate = start_date.toDate(null, "yyyy-MM-dd HH:mm")
        val endDate = end_date.toDate(null, "yyyy-MM-dd HH:mm")
        // abs makes the result independent of which time is later.
        var difference: Long = Math.abs(startDate.time - endDate.time)

        // From 10:00 to 11:30 the difference is 5,400,000 ms, giving 90'; leftover seconds are
        // truncated.
        return "${TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS).toInt()}'"
    }
}
