/*
 * Describes one court booking that Gson fills from JSON and that passes between Android components
 * as a Parcelable. The from and to strings use the "yyyy-MM-dd HH:mm" pattern that every date
 * getter parses. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.utils.toDate
import java.util.Date

@Keep
data class Booking(
    var confirmed: Int = 0,
    var from: String = "",
    var to: String = "",
    @SerializedName ("social_match_uuid")
    var matchId: String? = "",
    var club: ClubBooking? = null,
    @SerializedName ("court_data")
    var court: Court? = null,
    @SerializedName ("related_products")
    var products: List<Card>? = null
) : Parcelable {
    /**
     * Parses from with the same pattern the string getters below use.
     */
    fun getStartDate(): Date {
        val formatStr = "yyyy-MM-dd HH:mm"
        return this.from.toDate(null, formatStr)
    }

    /**
     * Recomputed from the from string on every access rather than cached, so changing from changes
     * this value.
     */
    val startDateString: String
        get() = this.from.toDate(null, "yyyy-MM-dd HH:mm").formatTo(dateFormat = "EEEE dd, MMMM")

    val startTimeString: String
        get() {
            return this.from.toDate(null, "yyyy-MM-dd HH:mm").formatTo(dateFormat = "HH:mm")
        }

    val endTimeString: String
        get() {
            return this.to.toDate(null, "yyyy-MM-dd HH:mm").formatTo(dateFormat = "HH:mm")
        }

    /**
     * Duration in whole minutes with an apostrophe: 10:00 to 11:30 gives 5,400,000 ms, then / 1000
     * / 60 = 90, so "90'".
     */
    fun getLongTime(): String {
        val long = ((this.to.toDate(null, "yyyy-MM-dd HH:mm").time - this.from.toDate(null, "yyyy-MM-dd HH:mm").time) / 1000 / 60)
        return "$long'"
    }

    // Nested objects are preceded by a presence flag (1 = present, 0 = null)
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString(),
        if (source.readInt() != 0) ClubBooking.CREATOR.createFromParcel(source) else null,
        if (source.readInt() != 0) Court.createFromParcel(source) else null,
        if (source.readInt() != 0) {
            // Products follow their flag as a count and then that many Cards, matching the size
            // and loop in writeToParcel.
            val size = source.readInt()
            ArrayList<Card>(size).apply {
                repeat(size) { add(Card.CREATOR.createFromParcel(source)) }
            }
        } else null
    )

    override fun describeContents() = 0

    /**
     * Writes the four simple fields, then club, court and products, each behind a 1/0 flag; the
     * Parcel constructor reads them back in this exact order, so adding a field means changing
     * both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(confirmed)
        writeString(from)
        writeString(to)
        writeString(matchId)
        // Copied to a local because a var property cannot be smart-cast to non-null after the null
        // check.
        val club = this@Booking.club
        if (club != null) {
            writeInt(1)
            club.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        val court = this@Booking.court
        if (court != null) {
            writeInt(1)
            court.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        val products = this@Booking.products
        if (products != null) {
            writeInt(1)
            writeInt(products.size)
            for (card in products) {
                card.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = object : Parcelable.Creator<Booking> {
            override fun createFromParcel(source: Parcel): Booking = Booking(source)
            override fun newArray(size: Int): Array<Booking?> = arrayOfNulls(size)
        }
    }
}
