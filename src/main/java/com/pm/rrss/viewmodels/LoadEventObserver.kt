/*
 * Reacts to each emitted event by running the repository's player, group and set loads for it on
 * an IO thread, then publishing the event to the view model on the main thread.
 */
package com.pm.rrss.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadEventObserver<T>(private val viewModel: EventsListViewModel): Observer<EventEx> {
    override fun onChanged(t: EventEx?) {
        viewModel.viewModelScope.launch (Dispatchers.IO) {
            viewModel.eventRepository.loadPlayer(t)
            viewModel.eventRepository.loadGroup(t, PlayerDevice.getLoggedUser(viewModel.getApplication()), viewModel.getApplication())
            viewModel.eventRepository.loadSets(t)
            // This nested launch starts only after all three loads return, and it assigns `value`
            // directly, which LiveData allows only on the main thread.
            viewModel.viewModelScope.launch (Dispatchers.Main) {
                viewModel.event.value = t
            }
        }
    }
}
