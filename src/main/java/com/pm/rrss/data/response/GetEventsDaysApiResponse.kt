/*
 * Holds a nullable list of EventsDays entries in a GenericApiResponse subclass.
 */
package com.pm.rrss.data.response

class GetEventsDaysApiResponse( var data:List<EventsDays>?,
):  GenericApiResponse()
