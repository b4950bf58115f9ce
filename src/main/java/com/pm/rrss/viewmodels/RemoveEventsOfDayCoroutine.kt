/*
 * Removes one day's events from the loaded list, then posts the shorter list, the closed day and
 * the end of loading.
 */
package com.pm.rrss.viewmodels

import com.pm.rrss.util.isSameDay
import java.util.Date

class RemoveEventsOfDayCoroutine(val viewModel: EventsListViewModel, val day: Date?) {
    fun run() {

        // The changes go to a copy, not to the current LiveData list; if nothing is loaded, the
        // copy is null and null is posted.
        var eventsDay = viewModel.eventsOfDays.value?.toMutableList()

        // With no day, events without a match date are removed; otherwise those on the same day
        eventsDay?.removeAll { ex ->
            if (day == null) {
                ex.event?.dateMatch == null
            } else {
                // An entry with no event or no match date is kept; for example, a given day and a
                // null dateMatch give false.
                var result: Boolean
                if (ex.event != null) {
                    if (ex.event?.dateMatch != null) {
                        result = ex.event?.dateMatch!!.isSameDay(day)
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                result
            }
        }

        viewModel.eventsOfDays.postValue(eventsDay)
        // closeEvents receives the same day, even when it is null.
        viewModel.closeEvents.postValue(day)
        viewModel.isLoading.postValue(false)
    }
}
