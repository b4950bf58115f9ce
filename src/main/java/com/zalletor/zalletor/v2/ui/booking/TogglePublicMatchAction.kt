/*
 * Toggles automatic public matching for a booking uuid through rrssCoreViewModel, then publishes
 * the result to publicMatch on the main thread and ends the busy flag.
 */
package com.zalletor.zalletor.v2.ui.booking

import android.content.Context

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun BookingViewModel.togglePublicMatchAction(
    uuid: String,
    context: Context
) {
    rrssCoreViewModel.toogleAutomaticMatch(uuid, context).also { publicMatchResponse ->
        viewModelScope.launch(Dispatchers.Main) {
            publicMatch.postValue(publicMatchResponse)
            // Assigning value makes the result readable at once; postValue queues the same value
            // again.
            publicMatch.value = publicMatchResponse
            isExecutingQuery.postValue(false)
        }
    }
}
