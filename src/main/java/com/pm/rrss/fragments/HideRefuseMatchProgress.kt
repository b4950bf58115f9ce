package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import com.pm.rrss.R

suspend fun EventInfoFragment.hideRefuseMatchProgress() {
    // Does nothing when the view is already gone; call from the main thread.
    getView()?.findViewById<ProgressBar>(R.id.progressBarRRSS)?.visibility = View.GONE
}
