/*
 * Unlinks a match from the current booking. The match is unlinked in rrssCoreViewModel first, then
 * the unlink endpoint is called with the view model's uuidBooking. A successful status clears
 * publicMatch and the booking's matchId and republishes bookSelected. Every outcome ends the busy
 * flag.
 */
package com.zalletor.zalletor.v2.ui.booking

import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.BookingDetailResponse

import retrofit2.Call
import retrofit2.Response

internal suspend fun BookingViewModel.unlinkMatchAction(
    uuidMatch: String,
    bookingDetail: BookingDetailResponse,
    userHash: String
) {
    // The local unlink runs before the network call and is not reverted here if that call fails.
    rrssCoreViewModel.unlinkBookingMatch(uuidMatch)

    API.bookingUnlinkMatch(
        userHash,
        uuidBooking,
        uuidMatch,
        object : BaseCallback<Any>() {
            override fun onResponse(
                call: Call<APIResponse<Any>>,
                response: Response<APIResponse<Any>>
            ) {
                super.onResponse(call, response)
                // Only the HTTP status is checked here, not the body's isSuccess flag; an error status
                // only ends the busy state.
                response.takeIf { it.isSuccessful }?.also {
                    publicMatch.value = null
                    publicMatch.postValue(null)
                    // matchId is cleared on the bookingDetail argument, then bookSelected's
                    // current value is set again so observers are notified.
                    bookSelected.value.also {
                        bookingDetail.booking.matchId = null
                        bookSelected.value = it
                        bookSelected.postValue(it)
                        isExecutingQuery.postValue(false)
                    }
                } ?: isExecutingQuery.postValue(false)
            }

            // A transport failure changes no data and only ends the busy state.
            override fun onFailure(call: Call<APIResponse<Any>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                isExecutingQuery.postValue(false)
            }
        }
    )
}
