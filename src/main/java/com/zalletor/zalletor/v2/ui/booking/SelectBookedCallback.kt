/*
 * Handles the reply to a booking-detail request. A successful HTTP status with a body whose
 * isSuccess is true goes to the view model's selectBookedResponse on an IO coroutine. Any other
 * reply, or a transport failure, clears the selected booking, ends the busy flag and empties
 * uuidBooking.
 */
package com.zalletor.zalletor.v2.ui.booking

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.BookingDetailResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

internal class SelectBookedCallback(
    private val viewModel: BookingViewModel,
    private val context: Context
) : BaseCallback<BookingDetailResponse>() {
    override fun onResponse(
        call: Call<APIResponse<BookingDetailResponse>>,
        response: Response<APIResponse<BookingDetailResponse>>
    ) {
        super.onResponse(call, response)

        (response.takeIf { it.isSuccessful }?.body() as? APIResponse<BookingDetailResponse>)?.takeIf { it.isSuccess }?.also { btr ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The callback itself is passed along with the body.
                viewModel.selectBookedResponse(
                    this@SelectBookedCallback,
                    btr
                )
            }
        } ?: run {
            // Reached on an error status, a null body or a body with isSuccess false.
            viewModel.apply {
                bookSelected.postValue(null)
                isExecutingQuery.postValue(false)
                uuidBooking = ""
            }
        }
    }

    override fun onFailure(call: Call<APIResponse<BookingDetailResponse>>, throwable: Throwable) {
        super.onFailure(call, throwable)
        viewModel.apply {
            isExecutingQuery.postValue(false)
            bookSelected.postValue(null)
            uuidBooking = ""
        }
    }
}
