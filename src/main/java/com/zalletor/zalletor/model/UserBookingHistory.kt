/*
 * Splits a user's bookings into two History lists, history and incoming, both empty by default.
 */
package com.zalletor.zalletor.model

data class UserBookingHistory(
    var history: List<History> = listOf(),
    var incoming: List<History> = listOf()
)
