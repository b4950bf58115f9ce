/*
 * Holds matchschallenges events and deleteMatchs ids, and neither list is nullable.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

class GetMyEventsApiResponse(
    val matchschallenges: List<Event>,
    val deleteMatchs: List<Int>
):  GenericApiResponse()
