/*
 * Loads the clubs around the user's location. It asks the API for subscriptions within the chosen
 * radius and flattens each subscription's clubs into one list for model.clubs. It clears
 * isLoadingClubs whether the call succeeds or fails.
 */
package com.zalletor.zalletor.v2.ui.booking

import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.ClubSuscription
import com.zalletor.zalletor.model.Suscription
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import retrofit2.Call
import retrofit2.Response

suspend fun loadClubsRadio(
    model: BookingViewModel,
    userHash: String
) {
    // A missing location sends null coordinates and a missing radius sends 0. Favorites is true
    // only for the MY_CLUBS filter and null otherwise.
    API.getClubsInfo(
        hash = userHash,
        lat = (model.location.value)?.lat?.toDouble(),
        lon = (model.location.value)?.long?.toDouble(),
        radio = (model.radio.value) ?: 0,
        favorites = if (model.typeLocFilter.value == LocationFilter.MY_CLUBS) true else null,
        callback = object : BaseCallback<List<Suscription>?>() {
            override fun onResponse(call: Call<APIResponse<List<Suscription>?>>, response: Response<APIResponse<List<Suscription>?>>) {
                super.onResponse(call, response)

                // Two subscriptions holding 2 and 3 clubs give a list of 5 entries, and a null
                // body posts an empty list.
                val listClubsRadio = arrayListOf<ClubSuscription>()
                (response.body()?.data as List<Suscription>?)?.forEach { suscription ->
                    listClubsRadio.addAll(suscription.clubs)
                }

                model.clubs.postValue(listClubsRadio)
                model.isLoadingClubs.postValue(false)
            }

            override fun onFailure(call: Call<APIResponse<List<Suscription>?>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                model.isLoadingClubs.postValue(false)
            }
        }
    )
}
