/*
 * Holds a price with its tax, minimum payment and currency code, passes them through a Parcel as
 * four ints in a fixed order, and turns them into display text.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class Amount(
    var currency_id: Int = 0,
    var price: Int = 0,
    var tax: Int = 0,
    var min_payment: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currency_id)
        parcel.writeInt(price)
        parcel.writeInt(tax)
        parcel.writeInt(min_payment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount {
            return Amount(parcel)
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }

    // price is held in hundredths of the currency unit
    fun getPriceString(): String{
        // Dividing by 100 and keeping two decimals turns 1250 into 12.50; String.format follows
        // the default locale, so the separator may print as a comma.
        return String.format("%.2f",(price/100.0f))
    }

    val currency : String
        get() {
            // Code 1 maps to the euro sign, 2 to the dollar sign, and any other code to a dash.
            return if(currency_id == 1) "\u20AC" else if(currency_id == 2) "$" else "-"
        }
}
