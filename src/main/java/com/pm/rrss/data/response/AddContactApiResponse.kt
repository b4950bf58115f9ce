/*
 * Wraps an optional PlayerUnregistered in GenericApiResponse; it is null unless set.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.PlayerUnregistered

class AddContactApiResponse(
    val data: PlayerUnregistered? = null,
) : GenericApiResponse()
