package com.pm.rrss.data.response

import com.pm.rrss.data.model.Group

/** JSON: the envelope of GenericApiResponse plus "groups" (each with its "players"). */
class GetGroupsApiResponse(val groups: List<Group>? = null) : GenericApiResponse()
