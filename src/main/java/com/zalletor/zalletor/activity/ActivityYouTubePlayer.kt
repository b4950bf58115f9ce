/*
 * Plays a page in a full-screen WebView, loading the URL passed as the "yurl" intent extra through
 * WebEngine. A loading view stays up until the engine reports onLoaded, which hides it and reveals
 * the WebView. Listeners are registered before initWebView and loadPage, so the load event is not
 * missed.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle
import com.blankj.utilcode.util.ScreenUtils
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.utils.visible
import com.zalletor.zalletor.web.WebListener
import core.webengine.WebEngine
import kotlinx.android.synthetic.main.activity_you_tube_player.*

class ActivityYouTubePlayer : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setFullScreen(this)
        setContentView(R.layout.activity_you_tube_player)
        showLoadingView(true, null)

        val webEngine = WebEngine(webView, this)
        webEngine.initListeners(object : WebListener {
            override fun onStart() {
            }

            override fun onProgress(value: Int) {
            }

            // Only a finished load clears the loading view; a network error leaves it showing.
            override fun onLoaded() {
                showLoadingView(false, null)
                webView.visible()
            }

            override fun onPageTitle(title: String) {
            }

            override fun onNetworkError() {
            }

        })

        webEngine.initWebView()
        // A missing extra becomes an empty string rather than null before being loaded.
        val url = intent.getStringExtra("yurl") ?: ""
        webEngine.loadPage(url)
    }
}
