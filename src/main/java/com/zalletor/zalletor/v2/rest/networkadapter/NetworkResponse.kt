package com.zalletor.zalletor.v2.rest.networkadapter

import java.io.IOException

/**
 * Result of a v2 request: the body of type T on success, the error body of type U when the
 * server answers with an error code. Loading and NotExecuted are states set by the view models.
 */
sealed class NetworkResponse<out T : Any, out U : Any> {

    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    /** The server answered with a non-2xx code; body is the parsed error body, if any. */
    data class ServerError<U : Any>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    /** The request could not reach the server (IOException). */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, e.g. a 2xx answer without body or one that could not be parsed. */
    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()

    object Loading : NetworkResponse<Nothing, Nothing>()

    object NotExecuted : NetworkResponse<Nothing, Nothing>()
}
