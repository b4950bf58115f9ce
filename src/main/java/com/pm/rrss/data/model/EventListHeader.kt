/*
 * Header item whose idList is set from title once, at construction.
 */
package com.pm.rrss.data.model

import java.util.Date

data class EventListHeader(var title:String, var isHeaderOpen:Boolean, var dateOfMatch: Date? ): EventList(TypeListEvent.header) {
    override val idList: String = title
}
