package com.pm.rrss.data.response

import com.pm.rrss.data.model.Message

/** JSON: the envelope of GenericApiResponse plus "amessages" (the messages). */
class GetMessagesApiResponse(val amessages: List<Message?>? = null) : GenericApiResponse()
