// Stand-in for core.webengine.WebEngine (a local module of the original project, not published), not
// that module: sets up a WebView and reports page start, progress, title, load and errors to the
// app's WebListener.
package core.webengine

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalletor.zalletor.web.WebListener

class WebEngine(private val webView: WebView, private val activity: Activity) {
    private var listener: WebListener? = null

    fun initListeners(listener: WebListener) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                listener?.onStart()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onLoaded()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) listener?.onNetworkError()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                listener?.onPageTitle(title ?: "")
            }
        }
    }

    fun loadPage(url: String) {
        activity.runOnUiThread { webView.loadUrl(url) }
    }
}
