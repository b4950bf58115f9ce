/*
 * Holds a related product entry with its Amount, quantity limit and selection state, and writes it
 * to a Parcel in a fixed field order. The Amount is written and read first through its own
 * creator, and the scalar fields follow.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class RelatedProduct(var amount: Amount = Amount(), var max_quantity: Int = 0, var name: String = "", var provider_product_id: Int = 0,
                          var selected: Boolean = false, var count: Int = 0) : Parcelable {
    constructor(parcel: Parcel) : this(
            Amount.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt()) {
    }

    /**
     * Formats count as decimal text, so 3 yields "3".
     */
    fun getItemCount(): String {
        return count.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount.writeToParcel(parcel, 0)
        parcel.writeInt(max_quantity)
        parcel.writeString(name)
        parcel.writeInt(provider_product_id)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<RelatedProduct> {
        override fun createFromParcel(parcel: Parcel): RelatedProduct {
            return RelatedProduct(parcel)
        }

        override fun newArray(size: Int): Array<RelatedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
