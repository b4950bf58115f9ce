/*
 * Holds ranking classification rows, defaulting to an empty list rather than null.
 */
package com.pm.rrss.data.response

data class MatchRankingResponse(
    var matchesRankingClassification: List<MatchesRankingClassification> = emptyList()
) : GenericApiResponse()
