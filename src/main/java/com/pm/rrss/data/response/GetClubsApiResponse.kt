/*
 * Holds a nullable list of ClubEvents in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.dto.ClubEvents

class GetClubsApiResponse(
    var data:List<ClubEvents>?,
) : GenericApiResponse()
