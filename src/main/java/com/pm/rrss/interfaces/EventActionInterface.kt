package com.pm.rrss.interfaces

import com.pm.rrss.data.model.EventEx
import java.util.Date

/**
 * Implemented by the screens that host event rows: confirming an event, and opening or closing
 * the events of one day.
 */
interface EventActionInterface {
    fun showConfirmEventDialog(eventEx: EventEx?)
    fun openEvents(date: Date, isPublic: Boolean)
    fun closeEvents(date: Date, isPublic: Boolean)
}
