/*
 * Carries an order's cards and identifier between Android components by flattening them into a
 * Parcel. writeToParcel and Creator.createFromParcel must write and read the same fields in the
 * same order.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class Order(
    var card: List<Card> = listOf(),
    var order_uuid: String = ""
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many cards to read before the uuid.
        parcel.writeInt(card.size)
        card.forEach {
            it.writeToParcel(parcel,0)
        }
        parcel.writeString(order_uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            val cardsPlaceList =ArrayList<Card>()
            val cardSize = parcel.readInt()
            // With a count of zero, 1..0 is empty and no card is read.
            for(i in 1..cardSize){
                cardsPlaceList.add(Card.CREATOR.createFromParcel(parcel))
            }

            return Order(
            card = cardsPlaceList,
          order_uuid = parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
