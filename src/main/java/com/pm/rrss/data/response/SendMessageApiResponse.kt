package com.pm.rrss.data.response

import com.pm.rrss.data.model.Message

/** JSON: the envelope of GenericApiResponse plus "messageGroupPlayer" (the stored message). */
class SendMessageApiResponse(val messageGroupPlayer: Message) : GenericApiResponse()
