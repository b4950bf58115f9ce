/*
 * Shows a support chat web page in a WebView, with JavaScript turned on and a progress dialog
 * shown while each page loads. The WebViewClient is set before the first loadUrl so that the
 * initial page also triggers the start and finish callbacks. super.onViewCreated is called only
 * after the client, settings and URL are set.
 */
package com.zalletor.zalletor.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R

class SupportChatFragment : FragmentBase() {

    companion object {
        fun newInstance(): SupportChatFragment = SupportChatFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_support_chat, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<WebView>(
            R.id.webview
        ).webViewClient = object : WebViewClient() {
            // Loads any clicked link inside this same WebView, so navigation stays within the
            // embedded chat.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { view?.loadUrl(it) }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs at the start of every page load, including loads started by links, and
                // onPageFinished hides the dialog again.
                showProgressDialog(true, "Please wait")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgressDialog(false, "", true)
            }
        }

        // The chat widget page needs scripts to run, which is why the lint warning is suppressed
        // on this method.
        requireView().findViewById<WebView>(
            R.id.webview
        ).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(
            R.id.webview
        ).loadUrl("https://support-chat.example/chat#mobile-widget")

        super.onViewCreated(view, savedInstanceState)
    }
}
