/*
 * Sends a result validation for the fragment's event, choosing one of three view-model calls by
 * event kind, then hides the progress bar. Challenger events are checked first. Type 3 or public
 * matches come next and are validated by team-group-player uuid. All others use the group id,
 * match id and team-group-player id.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.TeamGroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.validateResultOf(tgp: TeamGroupPlayer?){

    // A null tgp is sent as the string "0". Otherwise its numeric id is passed as text.
    var tgpAux = "0"
    if (tgp != null) {
        tgpAux = tgp.idTeamGroupPlayer.toString()
    }

    // A challenger event goes to this branch even if it is also type 3 or public.
    if (this.eventEx?.event != null && this.eventEx!!.event!!.isChallenger()){
        viewModel.validateResultChallenge(
            this.eventEx!!.event!!.idGroupRSS!!,
            this.eventEx!!.event!!.idMatchRSS,
            tgpAux
        )
    }else if((eventEx?.event != null && eventEx!!.event!!.type == 3) || (this.eventEx?.event != null && this.eventEx!!.event!!.isPublicMatch)){
        // This branch requires a non-null tgp, because its uuid is read with a non-null assertion.
        viewModel.validateResultPublicPrivateMatch(tgp!!.uuidTeamGroupPlayer)
    }else{
            viewModel.validateResultMatch(
            this.eventEx!!.event!!.idGroupRSS!!,
            this.eventEx!!.event!!.idMatchRSS,
            tgpAux
            )
    }

    // The progress bar is hidden only after the chosen validate call has been made.
    lifecycleScope.launch(Dispatchers.Main) {
        val pb = requireView().findViewById<ProgressBar>(R.id.progressBarRRSS)
        pb.visibility = View.GONE
    }
}
