/*
 * Hides the progress bar and the delete-result button; it touches views, so it must run on the
 * main thread while the view exists.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.pm.rrss.R

internal suspend fun EventInfoFragment.deleteMatchResultUi() {
    val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
    progressBar.visibility = View.GONE
    val btnDeleteResult = requireView().findViewById<Button>(R.id.btnDeleteResult)
    btnDeleteResult.visibility = View.GONE
}
