package com.pm.rrss.data.response

/** JSON: the envelope of GenericApiResponse plus "url" (page with the ranking rules). */
class ChallengeRankingRulesResponse(val url: String = "") : GenericApiResponse()
