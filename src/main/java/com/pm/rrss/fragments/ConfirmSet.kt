/*
 * Submits a match result and its sets through one of three view model calls, chosen by the kind of
 * event, then hides the progress bar and clicks the hide button on the main thread.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.TeamGroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun EventInfoFragment.confirmSet(tgp : TeamGroupPlayer?) {

    // With no winner the id is sent as "0"; the public/private path ignores this value.
    val idTeamGroupPlayerWinner = when{
        tgp != null -> tgp.idTeamGroupPlayer.toString()
        else -> "0"
    }

    if (eventEx?.event != null && eventEx?.event!!.isChallenger()){

        viewModel.setResultChallenge(
            eventEx?.event!!.idGroupRSS!!,
            eventEx?.event!!.idMatchRSS,
            idTeamGroupPlayerWinner, sets.map {it.set!!})
    }
    else if (eventEx?.event != null && (eventEx?.event!!.type == 3 || eventEx?.event!!.isPublicMatch)){

        // Events of type 3 and public events need a non-null tgp here, or this throws; in every
        // branch, each entry in sets must have a non-null set.
        viewModel.setResultPublicPrivateMatch(tgp!!.uuidTeamGroupPlayer, sets.map {it.set!!})
    }
    else{
        viewModel.setResultMatch(
            eventEx?.event!!.idGroupRSS!!,
            eventEx?.event!!.idMatchRSS,
            idTeamGroupPlayerWinner, sets.map {it.set!!})
    }

    lifecycleScope.launch(Dispatchers.Main){
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
        progressBar.visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnHide).performClick()
    }
}
