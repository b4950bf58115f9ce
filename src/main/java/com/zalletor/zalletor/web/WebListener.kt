package com.zalletor.zalletor.web

/**
 * Events of a page loaded by core.webengine.WebEngine.
 */
interface WebListener {
    fun onStart()

    fun onProgress(value: Int)

    fun onLoaded()

    fun onPageTitle(title: String)

    fun onNetworkError()
}
