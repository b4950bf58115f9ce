/*
 * Base for Android view models that expose a network response and a retry function through
 * properties backed by the companion object. Every instance therefore reads and writes the same
 * LiveData and the same retry reference. Title, status and error holders stay per instance.
 */
package com.zalletor.zalletor.v2.util

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalletor.zalletor.v2.data.model.ErrorData
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponse

import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class BaseViewModel(
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    app: Application
) : AndroidViewModel(app) {

    /**
     * Every instance returns the one shared LiveData, so observers of any view model see responses
     * posted through any other.
     */
    val response: MutableLiveData<NetworkResponse<Any, Any>>
        get() = Companion.response

    /**
     * Setting this on one instance replaces the retry function that every other instance sees.
     */
    var retryUnit: KFunction<Unit>?
        set(value) { Companion.retryUnit = value }
        get() = Companion.retryUnit

    companion object {
        val response = MutableLiveData<NetworkResponse<Any, Any>>(NetworkResponse.NotExecuted)
        var retryUnit: KFunction<Unit>? = null
    }

    enum class REST_CUD {
        NONE, SUCCESS, FAIL
    }

    init {
        // The response holder is shared, so every new view model starts from a clean state
        Companion.response.value = NetworkResponse.NotExecuted
    }

    val toolbarTitle: LiveData<String> = MutableLiveData<String>("")


    val status :MutableLiveData<REST_CUD> = MutableLiveData(REST_CUD.NONE)
    val error :MutableLiveData<ErrorData> = MutableLiveData<ErrorData>()

}
