/*
 * Makes Retrofit calls declared as Call<NetworkResponse<S, E>> deliver every completion through
 * onResponse as a NetworkResponse, including HTTP errors and transport failures. The factory gives
 * Retrofit S as the body type to parse and prepares a converter for E. NetworkResponseCall then
 * wraps each raw call and classifies its outcome.
 */
package com.zalletor.zalletor.v2.rest.networkadapter

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ApiRest declare `suspend fun x(): NetworkResponse<Body, ErrorBody>`: Retrofit sees those as
 * Call<NetworkResponse<..>> and this factory turns every outcome into a NetworkResponse instead of
 * an exception.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for any return type that is
        // not a parameterized Call of NetworkResponse.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null

        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        // The converter for the second type argument is resolved once per service method; if no
        // registered converter fits, Retrofit throws during method setup.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter<Any, Any>(successType, errorConverter)
    }
}

private class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> = NetworkResponseCall(call, errorConverter)
}

private class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                // Every response is reported as Response.success, so the suspend caller resumes
                // normally and reads the result from the NetworkResponse.
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                // Transport problems such as timeouts or lost connections are IOExceptions and
                // become NetworkError. Any other throwable becomes UnknownError.
                val networkResponse = when (throwable) {
                    is IOException -> NetworkResponse.NetworkError(throwable)
                    else -> NetworkResponse.UnknownError(throwable)
                }
                callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
            }
        })
    }

    private fun toNetworkResponse(response: Response<S>): NetworkResponse<S, E> {
        val body = response.body()
        if (response.isSuccessful) {
            // A 2xx answer without a body, such as a 204, has nothing to wrap and becomes
            // UnknownError(null).
            return if (body != null) NetworkResponse.Success(body) else NetworkResponse.UnknownError(null)
        }
        val errorBody = response.errorBody()
        // A missing or zero-length error body gives a null body, so an empty 404 becomes
        // ServerError(null, 404). A body with unknown length (-1) is still converted.
        val convertedError = if (errorBody == null || errorBody.contentLength() == 0L) null else try {
            errorConverter.convert(errorBody)
        } catch (ex: Exception) {
            // This returns from the whole function, so when the error body cannot be parsed, the
            // status code is not reported.
            return NetworkResponse.UnknownError(ex)
        }
        return NetworkResponse.ServerError(convertedError, response.code())
    }

    override fun isExecuted() = delegate.isExecuted

    override fun clone() = NetworkResponseCall(delegate.clone(), errorConverter)

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    /**
     * Blocking execution is refused; suspend calls go through enqueue.
     */
    override fun execute(): Response<NetworkResponse<S, E>> =
        throw UnsupportedOperationException("NetworkResponseCall only supports enqueue")

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
