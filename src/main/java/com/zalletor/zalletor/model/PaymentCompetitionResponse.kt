/*
 * Maps the "payment_url" JSON field to paymentUrl, which stays empty when absent.
 */
package com.zalletor.zalletor.model

import com.google.gson.annotations.SerializedName

data class PaymentCompetitionResponse(
    @SerializedName("payment_url")
    var paymentUrl: String = "")
