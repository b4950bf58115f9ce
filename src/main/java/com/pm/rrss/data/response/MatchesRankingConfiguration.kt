/*
 * Holds id, the four ptnMatch fields and indRanking, all defaulting to zero.
 */
package com.pm.rrss.data.response

data class MatchesRankingConfiguration (
    var id: Int = 0,
    var ptnMatchLost: Int= 0,
    var ptnMatchTied: Int= 0,
    var ptnMatchWO: Int= 0,
    var ptnMatchWon: Int= 0,
    var indRanking: Int = 0
)
