package com.pm.rrss.data.response

import com.pm.rrss.data.model.Message

/** JSON: the envelope of GenericApiResponse plus "data" (one chat message). */
class GetMessagePublicPrivateMatchApiResponse(val data: Message? = null) : GenericApiResponse()
