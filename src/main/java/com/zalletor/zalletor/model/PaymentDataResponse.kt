/*
 * Adds to GenericApiResponse a list of PaymentCard entries, which is empty by default.
 */
package com.zalletor.zalletor.model

import com.pm.rrss.data.response.GenericApiResponse

data class PaymentDataResponse(
    var cards: List<PaymentCard> = emptyList(),
) : GenericApiResponse()
