/*
 * Fetches the days that have events for the query and the logged-in user, then clears the loading
 * flag and publishes those days.
 */
package com.pm.rrss.viewmodels

import androidx.lifecycle.viewModelScope
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.QueryEventsParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadEventsDaysCoroutine (val queryParam: QueryEventsParam, val viewModel: EventsListViewModel) {
    /**
     * This suspends on the repository call in whatever coroutine and dispatcher the caller chose.
     */
    suspend fun run() {
        val data = viewModel.eventRepository.getEventsDays(queryParam, PlayerDevice.getLoggedUser(viewModel.getApplication()), viewModel.getApplication())
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // The flag is cleared before the days are posted.
            viewModel.isLoading.postValue(false)
            viewModel.eventsDays.postValue(data)
        }
    }
}
