package com.pm.rrss.data.response

import com.pm.rrss.data.dto.PlayerDevice

/** JSON: the envelope of GenericApiResponse plus "playerDevice" (the user). */
class CreateUserApiResponse(val playerDevice: PlayerDevice? = null) : GenericApiResponse()
