package com.pm.rrss.data.response

import com.pm.rrss.data.model.Message

/** JSON: the envelope of GenericApiResponse plus "data" (the stored message). */
class SendPrivateEventMessageApiResponse(val data: Message? = null) : GenericApiResponse()
