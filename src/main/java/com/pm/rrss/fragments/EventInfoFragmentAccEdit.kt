/*
 * Saves the edited event through the view model, then on the main thread hides the progress bar,
 * notifies the host EventDetailActivity and disables the views; eventEx and its event must be
 * non-null.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.accEdit() {
    viewModel.editMatch(
        eventEx!!.event!!
    )
    lifecycleScope.launch(Dispatchers.Main) {
        requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
        (activity as EventDetailActivity).onEventEdited()
        disableViews()
    }
}
