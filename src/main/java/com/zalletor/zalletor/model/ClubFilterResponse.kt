/*
 * Holds Response items together with a terminated flag and an optional uuid.
 */
package com.zalletor.zalletor.model

data class ClubFilterResponse(
    var response: List<Response> = emptyList(),
    var terminated: Boolean = false,
    var uuid: String? = ""
)
