package com.pm.rrss.data.response

/** JSON: the envelope of GenericApiResponse plus "path" (the new group image). */
class EditGroupImageApiResponse(val path: String? = null) : GenericApiResponse()
