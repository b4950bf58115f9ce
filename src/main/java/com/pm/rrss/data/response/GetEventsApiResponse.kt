/*
 * Holds event objects plus deleteMatchs ids, and either list may be null.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

class GetEventsApiResponse(
        val events: List<Event>?,
        val deleteMatchs: List<Int>?
):  GenericApiResponse()
