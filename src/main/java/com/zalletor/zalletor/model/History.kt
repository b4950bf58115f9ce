/*
 * Record tying a ClubHistory to a from/to Date span, court name, status and uuid.
 */
package com.zalletor.zalletor.model

import java.util.Date

data class History(
        var club: ClubHistory = ClubHistory(),
        var from: Date = Date(),
        var status: String = "",
        var court_name:String="",
        var to: Date = Date(),
        var uuid: String = ""
) {
    companion object {
        /**
         * Status value to compare against; status itself stays a free-form String.
         */
        const val ACCEPTED = "accepted"
    }
}
