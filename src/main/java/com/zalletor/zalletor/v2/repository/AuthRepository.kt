package com.zalletor.zalletor.v2.repository

import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.v2.rest.ApiRest
import javax.inject.Inject

/**
 * App configuration and user check of the splash, sent with the same default parameters as API.
 */
class AuthRepository @Inject constructor(
    private val apiRest: ApiRest
) {

    suspend fun getAppConfig(hash: String?) = apiRest.getAppConfig(hash, API.DEFAULT_PARAMS)

    suspend fun checkUser(hash: String, token: String) = apiRest.checkUser(hash, token, API.DEFAULT_PARAMS)
}
