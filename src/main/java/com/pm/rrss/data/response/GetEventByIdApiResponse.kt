package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

/** JSON: the envelope of GenericApiResponse plus "event". */
class GetEventByIdApiResponse(val event: Event? = null) : GenericApiResponse()
