/*
 * Two suspend GET calls, each merging a caller-supplied map of default query parameters with its
 * own named ones. Each returns NetworkResponse, so HTTP errors and connection failures arrive as
 * values rather than thrown exceptions.
 */
package com.zalletor.zalletor.v2.rest

import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.v2.data.model.ErrorData
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * v2 requests (coroutines): the same server and paths as APIEndpoints, answered as NetworkResponse
 * through NetworkResponseAdapterFactory.
 */
interface ApiRest {

    /**
     * Retrofit leaves a null hash out of the URL rather than sending it empty.
     */
    @GET("v3/appconfig")
    suspend fun getAppConfig(
        @Query("hash") hash: String?,
        @QueryMap defaultParams: Map<String, String>
    ): NetworkResponse<APIResponse<ConfigApp>, ErrorData>

    @GET("v1/checkuser")
    suspend fun checkUser(
        @Query("hash") hash: String,
        @Query("token") token: String,
        @QueryMap defaultParams: Map<String, String>
    ): NetworkResponse<APIResponse<User>, ErrorData>
}
