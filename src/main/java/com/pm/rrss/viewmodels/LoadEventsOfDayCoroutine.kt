/*
 * Loads the events for one day, posts them to eventsOfDays, then clears the loading flag.
 */
package com.pm.rrss.viewmodels

import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.QueryEventsParam

class LoadEventsOfDayCoroutine (val queryParam: QueryEventsParam, val viewModel: EventsListViewModel, val day: String?) {

    suspend fun run() {
        // The copy leaves the caller's query unchanged, and a null day is passed through as is.
        val data = viewModel.eventRepository.getEventsOfDay(queryParam.copy(day = day), PlayerDevice.getLoggedUser(viewModel.getApplication()), viewModel.getApplication())
        viewModel.eventsOfDays.postValue(data)
        viewModel.isLoading.postValue(false)
    }
}
