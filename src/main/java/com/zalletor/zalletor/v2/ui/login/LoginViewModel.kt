/*
 * Handles login: it checks a user by hash and token and loads the app configuration, saving each
 * to the local Database before exposing it. Each request sets the inherited response to Loading on
 * the caller's thread, runs the repository call on the inherited dispatcher, then posts the raw
 * NetworkResponse. On success the data LiveData is posted before response. Other outcomes only
 * post the response.
 */
package com.zalletor.zalletor.v2.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.v2.data.model.ClubAppConfig
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository
import com.zalletor.zalletor.v2.repository.AuthRepository
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponse
import com.zalletor.zalletor.v2.util.BaseViewModel
import com.pm.rrss.viewmodels.RRSSCoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginViewModel(
    private val clubAppConfigRepository: ClubAppConfigRepository,
    private val authRepository: AuthRepository,
    private val rrssCoreViewModel: RRSSCoreViewModel?,
    app: Application
) : BaseViewModel(app = app) {

    val configAppData = MutableLiveData<ConfigApp>()
    val loggerUser = MutableLiveData<User>()

    val retryAction = MutableLiveData(false)
    val isLoading = MutableLiveData(false)

    fun updateClubs(clubs: List<ClubAppConfig>) {
        // Runs on GlobalScope, so the write continues after this view model is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            clubAppConfigRepository.updateClubs(clubs)
        }
    }

    fun checkUser(hash: String, token: String) {
        // Setting value directly requires the call to come from the main thread.
        response.value = NetworkResponse.Loading
        viewModelScope.launch(dispatcher) {
            val apiResponse = authRepository.checkUser(hash, token)
            if (apiResponse is NetworkResponse.Success) {
                // Guardo el usuario en la base de datos
                val apiResult = (apiResponse.body as APIResponse<User>)
                val userResult = apiResult.data
                Database.saveUser(userResult);
                // When no RRSSCoreViewModel was supplied, the user's uuid is not forwarded.
                rrssCoreViewModel?.putPmId(userResult.uuid)
                loggerUser.postValue(userResult)
            }
            response.postValue(apiResponse)
        }
    }

    fun loadConfigApp(hash: String?) {
        response.value = NetworkResponse.Loading
        viewModelScope.launch(dispatcher) {
            val apiResponse = authRepository.getAppConfig(hash)
            if (apiResponse is NetworkResponse.Success) {
                // Guardo la configuración en la base de datos
                val apiResult = (apiResponse.body as APIResponse<ConfigApp?>)
                var configApp = apiResult.data
                // If the config data is null nothing is saved, but null is still posted to
                // configAppData.
                configApp?.let {
                    Database.saveCategories(it.categories)
                    Database.saveCities(it.cities)
                    Database.saveCountries(it.countries)
                    // Serializes the whole config, including the categories, cities and countries
                    // just saved, into its json field before saveConfigApp stores it.
                    it.json = Gson().toJson(it);
                    Database.saveConfigApp(it);
                }
                configAppData.postValue(configApp)
            }
            response.postValue(apiResponse)
        }
    }
}
