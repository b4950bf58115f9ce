/*
 * Holds a nullable list of Player items in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Player

class PlayerSuggestedApiResponse(
    val data: List<Player>?
)
    : GenericApiResponse()
