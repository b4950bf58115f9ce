package com.pm.rrss.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every social API answer: JSON {"isSuccesful": bool, "message": text}, plus the
 * fields of the subclass.
 */
open class GenericApiResponse(
    @SerializedName("isSuccesful") @get:JvmName("getIsSuccesful") val isSuccesful: Boolean = false,
    val message: String = ""
) {
    // Callers read the flag both as a property and as a call.
    fun isSuccesful(): Boolean = isSuccesful
}
