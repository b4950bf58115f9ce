/*
 * Holds a name, a url and a booking uuid, plus untyped additional data.
 */
package com.zalletor.zalletor.model

data class ClubHistory(
    var additional_data: Any?= Any(),
    var name: String= "",
    var url: String= "",
    var uuidBooking: String= "",
)
