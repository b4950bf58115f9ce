/*
 * Hides the progress bar and shows the given message in a dialog unless it is empty.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import com.pm.rrss.R

fun EventInfoFragment.showPublicMatchResult(msg: String) {
    requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
    if (msg.isNotEmpty()) showDialog(msg)
}
