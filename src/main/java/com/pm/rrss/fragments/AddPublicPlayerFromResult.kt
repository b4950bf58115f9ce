/*
 * Adds a picked public player to the match and then updates the UI. The cast throws if the result
 * isn't a Player. The add runs in the caller's coroutine, then the progress bar is hidden on the
 * main thread.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.Player
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.addPublicPlayerFromResult(user: Serializable) {
    val uuidUser = (user as Player).uuid
    // The false flag here, against true in addUnregisteredPlayerFromResult, sets this path apart.
    val error = addPlayerPublicPrivateMatch(uuidUser, false)

    lifecycleScope.launch(Dispatchers.Main) {
        val view = getView()?.findViewById<ProgressBar>(R.id.progressBarRRSS) ?: return@launch
        view.visibility = View.GONE

        // An empty string means no error, so no dialog is shown.
        if (error.isNotEmpty()) {
            showDialog(error)
        }
    }
}
