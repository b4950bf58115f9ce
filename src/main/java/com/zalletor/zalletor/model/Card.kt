/*
 * Holds one line of a priced product selection and flattens it into an Android Parcel field by
 * field. The parcel constructor must read the values in exactly the order writeToParcel writes
 * them, or every later field shifts.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class Card(var discount:Int = 0,
                var name: String = "",
                var price:Int= 0,
                var product_id: Any? = Any(),
                var quantity:Int= 0 ,
                var tax :Int = 0,
                var currency_id: Int? =0,
                var type :String = "") : Parcelable {


    /**
     * A leading zero int means no currency id was written, so null is used and nothing more is
     * read for it. Any other value is followed by the id itself.
     */
    constructor(parcel : Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readValue(Any::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt()},
            parcel.readString()!!) {
    }

    /**
     * Keep this order in step with the parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(discount)
        parcel.writeString(name)
        parcel.writeInt(price)
        // A bare Any placeholder carries no data and is written as null.
        parcel.writeValue(if (product_id?.javaClass == Any::class.java) null else product_id)
        parcel.writeInt(quantity)
        parcel.writeInt(tax)
        // Presence flag, followed by the value when present
        val currencyId = currency_id
        if (currencyId != null) {
            parcel.writeInt(1)
            parcel.writeInt(currencyId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getQuantityString(): String = quantity.toString()
    /**
     * Treats price as hundredths, so 1250 becomes "12.50"; the decimal separator follows the
     * default locale.
     */
    fun getPriceString(): String = ((price.toFloat())/100).let {
        String.format("%.2f",it)
    }!!
    /**
     * A null or unknown id gives "-".
     */
    fun getCurrency(): String = when(currency_id){
        1 ->  "\u20ac" //Euro
        2 ->  "$" //Dolar
        else -> "-"
    }
    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(parcel)
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
