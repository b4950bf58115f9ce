/*
 * Handles the reply to adding a club to favourites. Only a successful HTTP reply whose body
 * reports isSuccess sets the club's favorites flag and republishes that same club object through
 * clubSelected.
 */
package com.zalletor.zalletor.v2.ui.booking

import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.ClubFilterData
import retrofit2.Call
import retrofit2.Response

class ClubFavoriteOnCallback(
    val club: ClubFilterData,
    val model: BookingViewModel,
    val token: String,
    val hash: String
) : BaseCallback<Boolean>() {

    override fun onResponse(call: Call<APIResponse<Boolean>>, response: Response<APIResponse<Boolean>>) {
        if (response.isSuccessful && response.body() != null) {
            if (response.body()!!.isSuccess) {
                this.club.favorites = true
                model.clubSelected.postValue(this.club)
            }
        }

        // This runs for every response, including error replies, so a rejected request also ends
        // the busy state.
        model.isExecutingQuery.postValue(false)
    }

    override fun onFailure(call: Call<APIResponse<Boolean>>, throwable: Throwable) {
        model.isExecutingQuery.postValue(false)
    }
}
