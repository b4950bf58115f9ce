/*
 * Holds a Braintree token and its consumer id, both defaulting to empty.
 */
package com.zalletor.zalletor.model

import androidx.annotation.Keep

@Keep
data class BrainTreeTokenResponse(
    var consumer_id: String = "",
    var token: String = ""
)
