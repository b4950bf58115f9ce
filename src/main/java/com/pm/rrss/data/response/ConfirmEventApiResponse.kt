package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

/** JSON: the envelope of GenericApiResponse plus "event" (the match as it is after the action). */
class ConfirmEventApiResponse(val event: Event? = null) : GenericApiResponse()
