package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

/** JSON: the envelope of GenericApiResponse plus "challenge" (the created or edited challenge). */
class AddChallengeApiResponse(val challenge: Event? = null) : GenericApiResponse()
