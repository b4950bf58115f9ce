/*
 * Holds the filters of an event query, which QueryEvents carries as params. Every filter is
 * optional, with empty lists or nulls as defaults, and being Serializable lets the whole set be
 * passed as one value.
 */
package com.pm.rrss.data.model

import java.io.Serializable

/**
 * timeZone is computed once, when the object is built, from the device's current offset, such as
 * "+02:00" in summer time, and is not updated afterwards.
 */
data class QueryEventsParam(
    var type: List<Int> = emptyList(),
    var status: List<Int> = emptyList(),
    var idGroup: Int? = null,
    var idCategory: Int? = null,
    var desCategory: String? = null,
    var fromDate: String? = null,
    var toDate: String? = null,
    var idProvince: Int? = null,
    var desProvince: String? = null,
    var idClub: Int? = null,
    var myMatches: Int? = null,
    var playerName: String? = null,
    var idCountry: Int? = null,
    var desCountry: String? = null,
    var day: String? = null,
    val timeZone: String = getTimeZoneOffset()
) : Serializable
