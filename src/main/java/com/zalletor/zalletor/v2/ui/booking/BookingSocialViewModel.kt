/*
 * Keeps the state for turning a selected booking into a social match, either inside a group or as
 * a public event, and linking that match back to the booking through the API. Both creation
 * methods read bookSelected, uuidBooking and userHash, which must be set before calling. Each
 * method creates the match on the IO dispatcher, then calls bookingLinkMatch. The outcome is
 * published through LiveData: isExecutingQuery for progress, linkMatchError for failure,
 * publicMatch for the linked match, and bookSelected refreshed with its new matchId.
 */
package com.zalletor.zalletor.v2.ui.booking

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.BookingDetailResponse
import com.zalletor.zalletor.utils.formatTo
import com.zalletor.zalletor.utils.toDate
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.viewmodels.RRSSCoreViewModel

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

class BookingSocialViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Loaded once, at construction, from a separate RRSSCoreViewModel instance.
     */
    var groups: LiveData<List<GroupEx>> = RRSSCoreViewModel(app).getMyGroups()

    /**
     * Starts at 1; createGroupMatch treats only the value 2 as a public (challenge) match.
     */
    var typeMatch = MediatorLiveData<Int>()
    var isExecutingQuery = MediatorLiveData<Boolean>()
    var bookSelected = MediatorLiveData<BookingDetailResponse>()

    /**
     * Sent both when creating the match and when linking it, so it must identify the booking held
     * in bookSelected.
     */
    var uuidBooking = ""
    var userHash = ""

    /**
     * Holds the match only after the link call succeeds, from either creation path.
     */
    var publicMatch = MediatorLiveData<Event>()

    /**
     * Starts false and becomes true when creation returns null, the link response is unsuccessful,
     * or the link call fails; a successful link resets it to false.
     */
    var linkMatchError = MediatorLiveData<Boolean>()

    init {
        typeMatch.value = 1
        linkMatchError.value = false
    }

    fun createGroupMatch(idGroup: Int){
        // Does nothing when no booking is selected; the progress flag is raised before the
        // coroutine starts.
        bookSelected.value?.let {detail ->
            isExecutingQuery.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                // Create a match into a group selected and link it with the booking
                val rrssCoreViewModel = RRSSCoreViewModel(app)
                // With the default typeMatch of 1, this is false, so the group match is created as
                // a non-challenge match.
                val isPublic = typeMatch.value == 2
                val startDate = detail.booking.getStartDate()

                // The also block runs even on a null result, posting the error, while ?.let then
                // skips the link step; a booking without a club sends club id 0.
                rrssCoreViewModel.createMatchIntoGroup(
                    idGroup = idGroup,
                    date = startDate,
                    isChallenge = isPublic,
                    uuidBooking = uuidBooking,
                    idClub = detail.booking.club?.zalletorId ?: 0
                ).also { created ->
                    if (created == null) {
                        isExecutingQuery.postValue(false)
                        linkMatchError.postValue(true)
                    }
                }?.let {match ->
                    API.bookingLinkMatch(userHash, uuidBooking, match.uuid, object:
                        BaseCallback<Any>(){
                        override fun onResponse(
                            call: Call<APIResponse<Any>>,
                            response: Response<APIResponse<Any>>
                        ) {
                            super.onResponse(call, response)
                            if(response.isSuccessful){
                                // setValue updates at once and postValue queues a second dispatch,
                                // so observers can receive the same match twice.
                                publicMatch.setValue(match)
                                publicMatch.postValue(match)

                                val validResponse = bookSelected.value
                                // The booking is mutated in place, and the same object is
                                // reassigned so that bookSelected observers are notified of the
                                // new matchId.
                                detail.booking.matchId = match.uuid
                                bookSelected.setValue(validResponse)
                                bookSelected.postValue(validResponse)

                                // Both flags are cleared only after the booking and match values
                                // have been published.
                                isExecutingQuery.postValue(false)
                                linkMatchError.postValue(false)
                            }else{
                                isExecutingQuery.postValue(false)
                                linkMatchError.postValue(true)
                            }
                        }

                        // Covers transport failures, where no response exists; it reports the same
                        // error as an unsuccessful response.
                        override fun onFailure(call: Call<APIResponse<Any>>, t: Throwable) {
                            super.onFailure(call, t)
                            isExecutingQuery.postValue(false)
                            linkMatchError.postValue(true)
                        }
                    })
                }
            }
        }
    }

    /**
     * Function that creates a event from booking selected, links it with
     * the booking and make the event public
     */
    fun createPublicMatch(){
        bookSelected.value?.let {
            isExecutingQuery.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                val rrssCoreViewModel = RRSSCoreViewModel(app)
                // Unlike the group path, the start time comes from booking.from, read in the
                // device's default zone and formatted in UTC with the given pattern.
                val startDate = it.booking.from.toDate(TimeZone.getDefault())
                    .formatTo(TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm")
                // The result's event is used; a null result or a null event both lead to the error
                // branch below.
                rrssCoreViewModel.createPublicMatchFromBooking(
                    uuidBooking,
                    startDate,
                    it.booking.club?.zalletorId ?: 0,
                    app.baseContext
                )?.event.also { created ->
                    if (created == null) {
                        isExecutingQuery.postValue(false)
                        linkMatchError.postValue(true)
                    }
                }?.let { match ->
                API.bookingLinkMatch(userHash, uuidBooking, match.uuid, object:
                    BaseCallback<Any>(){
                        override fun onResponse(
                            call: Call<APIResponse<Any>>,
                            response: Response<APIResponse<Any>>
                        ) {
                            super.onResponse(call, response)
                            if(response.isSuccessful){
                                publicMatch.setValue(match)
                                publicMatch.postValue(match)

                                val validResponse = bookSelected.value
                                it.booking.matchId = match.uuid
                                bookSelected.setValue(validResponse)
                                bookSelected.postValue(validResponse)

                                isExecutingQuery.postValue(false)
                                linkMatchError.postValue(false)
                            }else{
                                isExecutingQuery.postValue(false)
                                linkMatchError.postValue(true)
                            }
                        }

                        override fun onFailure(call: Call<APIResponse<Any>>, t: Throwable) {
                            super.onFailure(call, t)
                            isExecutingQuery.postValue(false)
                            linkMatchError.postValue(true)
                        }
                    })
                }
            }
        }
    }
}
