/*
 * Shows, in a dialog stretched to fill the window, the web page whose url newInstance stores in
 * the fragment arguments; a close view dismisses it. The url is kept in the arguments Bundle, so
 * it is read again when the system re-creates the fragment.
 */
package com.zalletor.zalletor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.zalletor.zalletor.R

/**
 * Dialog showing a web page (conditions, privacy policy) given by its url.
 */
class DialogWebView : DialogFragment() {

    companion object {
        private const val EXTRA_URL = "com.zalletor.zalletor.intent.EXTRA_URL"

        @JvmStatic
        fun newInstance(url: String): DialogWebView =
            DialogWebView().apply { arguments = Bundle().apply { putString(EXTRA_URL, url) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_web_view, container, false)
        val webView = view.findViewById<WebView>(R.id.dialog_web_view_webview)
        // A plain WebViewClient keeps pages the user navigates to inside this WebView instead of
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        // Without a url argument nothing is loaded.
        arguments?.getString(EXTRA_URL)?.let { webView.loadUrl(it) }
        view.findViewById<View>(R.id.dialog_web_view_iv_close).setOnClickListener { dismiss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the dialog takes the full window every time it is shown.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
