/*
 * Confirms a player in the fragment's event through the view model, then hides the progress bar on
 * the main thread.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.TeamGroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun EventInfoFragment.confirmInMatch(player: TeamGroupPlayer) {

    val event = eventEx?.event

    if (event != null && event.isPublicMatch){
        viewModel.acceptPlayerFromPublicPrivateMatch(player.uuidTeamGroupPlayer)
    }
    else{
        // Events that are not public are confirmed by group and match ids; this path throws if
        // eventEx, its event or idGroupRSS is null.
        viewModel.confirmInMatch(
            eventEx?.event!!.idGroupRSS!!,
            eventEx?.event!!.idMatchRSS,
            player.idTeamGroupPlayer.toString()
        )
    }

    lifecycleScope.launch(Dispatchers.Main){
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
        progressBar.visibility = View.GONE
    }
}
