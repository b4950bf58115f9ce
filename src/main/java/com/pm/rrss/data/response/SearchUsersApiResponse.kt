package com.pm.rrss.data.response

import com.pm.rrss.data.model.Player

/** JSON: the envelope of GenericApiResponse plus "players" (matching users). */
class SearchUsersApiResponse(val players: List<Player>? = null) : GenericApiResponse()
