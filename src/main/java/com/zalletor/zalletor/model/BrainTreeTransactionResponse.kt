/*
 * Carries only whether a Braintree transaction succeeded; success has no default.
 */
package com.zalletor.zalletor.model

import androidx.annotation.Keep

@Keep
data class BrainTreeTransactionResponse(
    var success: Boolean
)
