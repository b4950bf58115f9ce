/*
 * Result of blocking a court: block id and payment URL, both defaulting to empty.
 */
package com.zalletor.zalletor.model

data class BlockCourtResponse(
    var block_uuid: String = "",
    var payment_url: String = ""
)
