/*
 * Holds a payment gateway record with its fee values and a nested Engine, and turns it into an
 * Android Parcel and back. A Parcel is read by position, so writeToParcel and the Parcel
 * constructor must handle the fields in the same order. The nested Engine comes last on both sides
 * and goes through its own writeToParcel and creator.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentGateway(var id: Int = 0, var engine_id: Int = 0, var payment_service_pg_uuid: String = "",
                          var name: String = "", var enabled: Int = 0,
                          var percentage_value: Double = 0.toDouble(), var fixed_value: Double = 0.toDouble(),
                          var engine: Engine = Engine()) : Parcelable{

    /**
     * Reads the values in the exact order writeToParcel writes them, so any field added or moved
     * on one side must be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            engine = Engine.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(engine_id)
        parcel.writeString(payment_service_pg_uuid)
        parcel.writeString(name)
        parcel.writeInt(enabled)
        parcel.writeDouble(percentage_value)
        parcel.writeDouble(fixed_value)
        engine.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentGateway> {
        override fun createFromParcel(parcel: Parcel): PaymentGateway {
            return PaymentGateway(parcel)
        }

        override fun newArray(size: Int): Array<PaymentGateway?> {
            return arrayOfNulls(size)
        }
    }
}
