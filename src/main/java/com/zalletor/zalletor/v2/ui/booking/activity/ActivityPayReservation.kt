/*
 * Runs the payment page in a WebView with JavaScript and DOM storage enabled. It checks each URL
 * the page is about to load or starts, and turns the first match with the app's payment OK or KO
 * marker into the activity result. Every exit goes through finishWith.
 */
package com.zalletor.zalletor.v2.ui.booking.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R

/**
 * Web payment of a booking or an enrolment: loads the server's payment page (EXTRA_URL) and
 * finishes with RESULT_OK when the page reaches the configured OK url, or RESULT_CANCELED (with
 * EXTRA_ERROR_MESSAGE) on the KO url or when the user leaves.
 */
class ActivityPayReservation : ActivityBase() {

    companion object {
        const val EXTRA_URL = "com.zalletor.intent.EXTRA_URL"
        const val EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE"
    }

    /**
     * Set by the first finishWith call, so a later URL match or back press cannot overwrite the
     * result already chosen.
     */
    private var finished = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_reservation)
        setToolbarBackVisible(true)

        val url = intent.getStringExtra(EXTRA_URL)
        // With nothing to load, the activity cancels at once with no error message.
        if (url.isNullOrEmpty()) {
            finishWith(Activity.RESULT_CANCELED, null)
            return
        }
        // If the config or either marker is null, check never matches on that marker, and leaving
        // with back stays possible.
        val payment = getConfigApp()?.payment
        val progress = findViewById<ProgressBar>(R.id.activity_pay_reservation_progressbar)
        val webView = findViewById<WebView>(R.id.activity_pay_reservation_webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the matched OK or KO page.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                check(request.url.toString())

            override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                progress?.visibility = View.VISIBLE
                // The check also runs here because the first load, started by loadUrl, does not go
                // through shouldOverrideUrlLoading.
                pageUrl?.let { check(it) }
            }

            override fun onPageFinished(view: WebView?, pageUrl: String?) {
                progress?.visibility = View.GONE
            }

            private fun check(u: String): Boolean {
                // This is a substring match and OK is tested first. With OK set to "/ok", a URL
                // ending in "/pay/ok?id=7" succeeds, and a URL holding both markers counts as
                // success.
                if (payment?.OK != null && u.contains(payment.OK!!)) {
                    finishWith(Activity.RESULT_OK, null)
                    return true
                }
                if (payment?.KO != null && u.contains(payment.KO!!)) {
                    finishWith(Activity.RESULT_CANCELED, getString(R.string.payment_failed))
                    return true
                }
                return false
            }
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        finishWith(Activity.RESULT_CANCELED, null)
    }

    private fun finishWith(result: Int, message: String?) {
        if (finished) return
        finished = true
        // The result Intent is always attached. It carries EXTRA_ERROR_MESSAGE only on the KO
        // path, because back and a missing URL pass null.
        setResult(result, Intent().apply { message?.let { putExtra(EXTRA_ERROR_MESSAGE, it) } })
        finish()
    }
}
