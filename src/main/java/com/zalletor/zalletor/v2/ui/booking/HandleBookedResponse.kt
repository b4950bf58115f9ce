/*
 * Finishes a booking-detail reply. It reads the booking's matchId and, when the id is non-empty,
 * suspends to refresh that public match through rrssCoreViewModel. Then, on the main thread, it
 * publishes the match (or null), clears isExecutingQuery and posts the reply data to bookSelected.
 */
package com.zalletor.zalletor.v2.ui.booking

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.model.BookingDetailResponse
import com.pm.rrss.data.model.EventEx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun handleBookedResponse(
    model: BookingViewModel,
    context: Context,
    responseBody: APIResponse<*>
) {
    // The reply data must be a BookingDetailResponse, otherwise this cast throws.
    val bookingResponse = responseBody.data as BookingDetailResponse
    val idPublicMatch = bookingResponse.booking.matchId
    var eventEx: EventEx? = null

    if (idPublicMatch != null && idPublicMatch.isNotEmpty()) {
        eventEx = model.rrssCoreViewModel.refreshPublicMatch(idPublicMatch, context)
    }

    model.viewModelScope.launch(Dispatchers.Main) {
        model.publicMatch.postValue(eventEx)
        model.publicMatch.value = eventEx
        model.isExecutingQuery.postValue(false)
        (model.bookSelected as MediatorLiveData<Any?>).postValue(responseBody.data)
    }

}
