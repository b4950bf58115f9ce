/*
 * Pairs a day string with a matches string, and either may be null.
 */
package com.pm.rrss.data.response

data class EventsDays (
    var day: String?,
    var matches: String?
)
