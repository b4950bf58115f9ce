/*
 * Handles the reply to creating a search. It stores the returned search_id in model.currentQuery
 * and, after a one-second delay, asks the model to fetch results for that id. A reply without an
 * id, an error reply or a failed call ends the search by clearing isSearching.
 */
package com.zalletor.zalletor.v2.ui.booking

import android.os.Handler
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.model.CreateQuery
import retrofit2.Call
import retrofit2.Response

class GenerateQueryCallback(
    val model: BookingViewModel,
    val hash: String,
    private val selectResult: Boolean
) : BaseCallback<CreateQuery>() {
    override fun onResponse(call: Call<APIResponse<CreateQuery>>, response: Response<APIResponse<CreateQuery>>) {
        super.onResponse(call, response)

        if (response.isSuccessful && response.body() != null && response.body()?.errorCode == null) {
            // A new id (for example, old "A" and new "B") empties clubsResults so earlier clubs
            // are not shown, while the same id keeps them.
            if (model.currentQuery != response.body()?.data?.search_id) {
                model.clubsResults.postValue(emptyList())
            }

            model.currentQuery = response.body()?.data?.search_id
            if (model.currentQuery != null) {
                // Give the server a moment before asking for the query results
                Handler().postDelayed({
                    model.launchQuery(model.currentQuery!!, hash, selectResult)
                },1000)
            } else {
                model.isSearching.postValue(false)
            }
        } else {
            model.isSearching.postValue(false)
        }
    }

    override fun onFailure(call: Call<APIResponse<CreateQuery>>, throwable: Throwable) {
        super.onFailure(call, throwable)
        model.isSearching.postValue(false)
    }
}
