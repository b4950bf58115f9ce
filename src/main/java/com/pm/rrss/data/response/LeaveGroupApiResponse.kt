package com.pm.rrss.data.response

import com.pm.rrss.data.model.Group

/** JSON: the envelope of GenericApiResponse plus "group". */
class LeaveGroupApiResponse(val group: Group? = null) : GenericApiResponse()
