package com.pm.rrss.data.response

import com.pm.rrss.data.model.Group

/** JSON: the envelope of GenericApiResponse plus "group" (with its "players"). */
class ChangeGroupRoleApiResponse(val group: Group) : GenericApiResponse()
