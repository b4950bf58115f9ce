/*
 * Holds a nullable ranking configuration that defaults to an all-zero MatchesRankingConfiguration.
 */
package com.pm.rrss.data.response

class MatchRankingConfigurationApiResponse(
    var matchesRankingConfiguration: MatchesRankingConfiguration? = MatchesRankingConfiguration()
) : GenericApiResponse()
