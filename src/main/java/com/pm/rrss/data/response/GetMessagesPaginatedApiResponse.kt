package com.pm.rrss.data.response

import com.pm.rrss.data.model.Message

/** JSON: the envelope of GenericApiResponse plus "data" (one page of chat messages). */
class GetMessagesPaginatedApiResponse(val data: List<Message?>? = null) : GenericApiResponse()
