package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

/** JSON: the envelope of GenericApiResponse plus "event" (the created or edited match). */
class AddEventApiResponse(val event: Event? = null) : GenericApiResponse()
