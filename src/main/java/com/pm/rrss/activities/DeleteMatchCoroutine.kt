package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes the shown event, then hides the progress bar and closes the screen on the main thread.
 */
internal suspend fun DeleteMatchCoroutine(activity: EventDetailActivity) {
    val event = activity.eventEx?.event ?: return
    activity.viewModel.deleteMatch(event.idGroupRSS, event.idMatchRSS, event.type)
    activity.lifecycleScope.launch(Dispatchers.Main) {
        activity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
        activity.finish()
    }
}
