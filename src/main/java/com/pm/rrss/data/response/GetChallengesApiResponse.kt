/*
 * Holds a mutable list of challenge events plus deleteMatchs ids, both nullable.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

class GetChallengesApiResponse(
    val challenges: MutableList<Event>?,
    val deleteMatchs: List<Int>?
) : GenericApiResponse()
