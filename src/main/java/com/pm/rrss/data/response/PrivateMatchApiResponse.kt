/*
 * Response wrapper that carries one Event in its data field.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

class PrivateMatchApiResponse(val data: Event) : GenericApiResponse()
