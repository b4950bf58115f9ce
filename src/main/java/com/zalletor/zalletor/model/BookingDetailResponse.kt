/*
 * Pairs a booking with its transactions, both defaulting to fresh empty instances, and passes them
 * together as a single Parcelable.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BookingDetailResponse(
    var booking: Booking = Booking(),
    var transactions: Transactions = Transactions()
) :
    Parcelable {
    /**
     * Uses no presence flags because both parts are non-null, so booking and then transactions are
     * read in the same order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
        Booking.CREATOR.createFromParcel(source),
        Transactions.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        booking.writeToParcel(this, 0)
        transactions.writeToParcel(this, 0)
    }

    companion object {
        /**
         * Static CREATOR lets the platform rebuild this object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookingDetailResponse> =
            object : Parcelable.Creator<BookingDetailResponse> {
                override fun createFromParcel(source: Parcel): BookingDetailResponse =
                    BookingDetailResponse(source)

                override fun newArray(size: Int): Array<BookingDetailResponse?> =
                    arrayOfNulls(size)
            }
    }
}
