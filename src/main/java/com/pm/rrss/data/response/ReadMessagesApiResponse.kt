package com.pm.rrss.data.response

/** JSON: the envelope of GenericApiResponse plus nothing else. */
class ReadMessagesApiResponse : GenericApiResponse()
