/*
 * Describes one ranking row: counts default to zero, avg to null, strings to empty, wo to an
 * object.
 */
package com.pm.rrss.data.response

data class MatchesRankingClassification(
    var avg: Int? = null,
    var lost: Int = 0,
    var name: String = "",
    var photoUrl: String = "",
    var played: Int = 0,
    var position: Int = 0,
    var pts: Int = 0,
    var wins: Int = 0,
    var wo: Any? = Any()
)
