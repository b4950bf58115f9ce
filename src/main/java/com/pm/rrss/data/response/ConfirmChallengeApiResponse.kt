package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

/** JSON: the envelope of GenericApiResponse plus "challenge" (the challenge as it is after the action). */
class ConfirmChallengeApiResponse(val challenge: Event? = null) : GenericApiResponse()
