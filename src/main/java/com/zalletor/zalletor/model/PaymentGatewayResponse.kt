/*
 * Pairs a payment gateway id with the full PaymentGateway object and makes the pair Parcelable.
 * The id is written first, and then the nested gateway writes its own fields. Reading must follow
 * the same order.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentGatewayResponse(var payment_gateway_id: Int = 0, var payment_gateway: PaymentGateway = PaymentGateway()) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            PaymentGateway.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(payment_gateway_id)
        // The gateway writes its own fields, including its Engine, after the id, and its creator
        // reads them back in that order.
        payment_gateway.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentGatewayResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentGatewayResponse {
            return PaymentGatewayResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentGatewayResponse?> {
            return arrayOfNulls(size)
        }
    }
}
