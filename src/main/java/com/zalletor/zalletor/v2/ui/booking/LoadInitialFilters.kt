/*
 * Picks a default sport filter only when none is set yet. It takes the first sport whose desSport
 * contains sportDefault, ignoring case, or else the first sport. It then clears
 * isLoadingInitialData.
 */
package com.zalletor.zalletor.v2.ui.booking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun loadInitialFilters(model: BookingViewModel) {
    val sports = model.bookingRepository.sportsValue
    model.viewModelScope.launch(Dispatchers.Main) {
        if (model.sportFilter.value == null) {

            var sportFilterSelected = sports?.firstOrNull { it.desSport?.contains(model.sportDefault, ignoreCase = true) == true }
            if (sportFilterSelected == null) {
                sportFilterSelected = sports?.firstOrNull()
            }

            // An empty or null sport list leaves the filter unset.
            if (sportFilterSelected != null) {
                model.sportFilter.value = sportFilterSelected
                model.sportFilter.postValue(sportFilterSelected)
            }
        }

        model.isLoadingInitialData.postValue(false)
    }
}
