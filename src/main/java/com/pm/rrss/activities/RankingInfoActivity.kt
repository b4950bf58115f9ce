/*
 * Shows the ranking rules page in a WebView inside the shared rules layout. The view model is
 * asked to load the rules, and each URL emitted by challengeRules is loaded into the page.
 */
package com.pm.rrss.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.pm.rrss.R
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.viewmodels.EventsListViewModel

class RankingInfoActivity : ActivityBaseRRSS() {

    private val viewModel: EventsListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reto_rules)

        findViewById<ImageButton>(R.id.ibBack).setOnClickListener { finish() }
        // The shared layout's action button has no use on this screen, so it is hidden.
        findViewById<AppCompatButton>(R.id.btnAction).visibility = View.GONE

        //carga la url del ranking
        viewModel.loadChallengeRankingRules()
        // Bound to this activity's lifecycle, and every new value reloads the page. A
        // WebViewClient keeps link navigation inside the WebView.
        viewModel.challengeRules.observe(this, Observer { x ->
            findViewById<WebView>(R.id.webView).webViewClient= WebViewClient()
            findViewById<WebView>(R.id.webView).loadUrl(x)
        })
    }
}
