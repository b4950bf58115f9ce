package com.zalletor.zalletor.interfaces

import android.webkit.JavascriptInterface

/**
 * Object that the payment page of WebDialog calls from JavaScript (window.AndroidBridge) to report
 * the end of the transaction.
 */
class JavascriptWebDialog(private val events: JavascriptWebDialogEvents) {

    interface JavascriptWebDialogEvents {
        fun onSuccess()

        fun onFailure(message: String = "")
    }

    @JavascriptInterface
    fun onSuccess() = events.onSuccess()

    @JavascriptInterface
    fun onFailure(message: String?) = events.onFailure(message ?: "")
}
