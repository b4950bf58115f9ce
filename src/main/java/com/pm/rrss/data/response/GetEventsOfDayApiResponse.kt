/*
 * Holds a nullable list of Event items in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

import com.pm.rrss.data.model.Event

class GetEventsOfDayApiResponse( var data:List<Event>?,
):  GenericApiResponse()
