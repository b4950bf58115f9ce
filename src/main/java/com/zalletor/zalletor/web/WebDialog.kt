/*
 * Shows a full-screen dialog that cannot be cancelled. It loads a payment URL in a WebView with
 * JavaScript and a script bridge enabled. newInstance stores the URL in the arguments, and
 * onCreate reads it together with the OK/KO markers from the application config. onStart then
 * loads the page and installs a client that checks navigations, resource requests and page starts
 * for success or failure markers. A result reaches the listener on the main thread, or a failure
 * finishes the host activity and swaps its main content, and the dialog is then dismissed.
 */
package com.zalletor.zalletor.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment

import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.FragmentMainCompetition
import com.zalletor.zalletor.interfaces.JavascriptWebDialog
import com.zalletor.zalletor.model.ConfigPaymentUrl

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class WebDialog : DialogFragment(), JavascriptWebDialog.JavascriptWebDialogEvents {

    private var configPaymentUrl: ConfigPaymentUrl? = null
    private var mWebView: WebView? = null
    private var mUrl: String? = null
    private var mListener: OnTransactionCompletedListener? = null


    private var ivDismiss: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if no arguments were set, so the dialog must be built through newInstance.
        val arguments = arguments!!
        mUrl = arguments.getString(EXTRA_URL)

        // The application config must be loaded before this runs, or the non-null assertion
        // throws.
        requireActivity()?.let {activity -> configPaymentUrl = (activity.application as ApplicationBase).configApp!!.payment }

        // Back presses and outside taps do nothing, so only the close icon or a detected result
        // ends the dialog.
        isCancelable = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_tpv, container, false)

        mWebView = view.findViewById(com.zalletor.padelpremium.R.id.dialog_tpv_id)
        ivDismiss = view.findViewById(com.zalletor.padelpremium.R.id.dialog_tpv_iv_close)

        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onStart() {
        // The close icon goes through the same failure path as a KO result.
        ivDismiss!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                onFailure()
            }
        })

        // Loads only while the WebView has no URL yet, so a second onStart does not restart a
        // payment page that is already open.
        if (mUrl != null && mWebView!!.url == null) {
            mWebView!!.loadUrl(mUrl!!)
        }

        mWebView!!.settings.javaScriptEnabled = true
        // Page scripts reach this dialog's onSuccess and onFailure through the object registered
        // under the AndroidBridge name.
        mWebView!!.addJavascriptInterface(JavascriptWebDialog(this), ANDROID_JS)

        mWebView!!.webViewClient = object : WebViewClient() {

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // The checks are not exclusive, so a URL containing both "ok" and "ko" calls
                    // onSuccess and then onFailure.
                    if (request.url.toString().contains("#OK") || request.url.toString().contains("ok")) {
                        onSuccess()
                    }

                    if (request.url.toString().contains("#KO") || request.url.toString().contains("ko")) {
                        onFailure("Error")
                    }

                    // A configured OK match returns before the configured KO check runs.
                    if (configPaymentUrl != null && request.url.toString().contains(configPaymentUrl!!.OK)) {
                        onSuccess()
                        return true
                    }

                    if (configPaymentUrl != null && request.url.toString().contains(configPaymentUrl!!.KO)) {
                        onFailure("Error")
                    }
                }

                // Returning true in every case tells the WebView not to load the URL itself; the
                // URL is only inspected.
                return true
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // This runs for every resource request off the UI thread, which is why the result
                // callbacks switch to the main dispatcher. Returning null lets the WebView load
                // the resource normally.
                if (request != null) {
                    if (configPaymentUrl != null && request.url.toString().contains(configPaymentUrl!!.OK)) {
                        onSuccess()
                        return null
                    }

                    if (configPaymentUrl != null && request.url.toString().contains(configPaymentUrl!!.KO)) {
                        onFailure("Error")
                    }
                }

                return null
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("TPVURL", url)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // "book" is excluded because it contains "ok": for example, ".../booking"
                    // would otherwise count as a success.
                    if ((url.contains("#OK") || url.contains("ok")) && !url.contains("book")) {
                        onSuccess()
                    }

                    if (url.contains("#KO") || url.contains("ko")) onFailure("Error")
                }
            }
        }

        // Stretches the dialog window to fill the screen; the window may be null.
        val window = dialog!!.window
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        super.onStart()
    }

    fun setOnPostTransactionListener(listener: OnTransactionCompletedListener) {
        mListener = listener
    }

    /* Start Java Script Communicator Implementations */
    override fun onSuccess() {
        // Without a listener the success is ignored and the dialog stays open.
        mListener?.let {
            // Results can arrive from WebView or bridge threads, so the listener call and the
            // dismiss run on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                mListener!!.onTransactionCompleted()
                dismiss()
            }
        }
    }

    override fun onFailure(message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // The host has the main content frame: show the message, finish the activity, flush
            // queued transactions and put FragmentMainCompetition in the frame. Otherwise only the
            // listener is told the transaction was cancelled.
            if(requireActivity()!!.findViewById<View>(R.id.activity_main_frame_content) != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                val activity = requireActivity()
                activity!!.finish()

                val fragmentManager = requireActivity()!!.supportFragmentManager
                fragmentManager.executePendingTransactions()
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    R.id.activity_main_frame_content,
                    FragmentMainCompetition.newInstance(),
                    FragmentMainCompetition::class.java.getSimpleName()
                )
                fragmentTransaction.commit()
            } else {
                mListener?.onTransactionCanceled()
            }
            // Runs after either branch, so every failure closes the dialog.
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    interface OnTransactionCompletedListener {
        fun onTransactionCompleted()

        /**
         * The empty default lets listeners implement only the completion callback.
         */
        fun onTransactionCanceled() {}
    }

    companion object {
        const val EXTRA_URL = "com.zalletor.intent.EXTRA_URL"
        /**
         * Name under which the bridge object appears to the page's JavaScript.
         */
        const val ANDROID_JS = "AndroidBridge"

        @JvmStatic
        fun newInstance(url: String?): WebDialog {
            val bundle = Bundle()
            bundle.putString(EXTRA_URL, url)

            val webDialog = WebDialog()
            webDialog.arguments = bundle
            return webDialog
        }
    }
}
