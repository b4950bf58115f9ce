package com.pm.rrss.data.response

/** JSON: the envelope of GenericApiResponse plus "isPremium" (1 premium), "groupsLeft", "maxMessageLength". */
class IsPremiumApiResponse(val isPremium: Int? = null, val groupsLeft: Int? = null, val maxMessageLength: Int? = null) : GenericApiResponse()
