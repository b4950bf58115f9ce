/*
 * Removes a player from an event, with the view-model call chosen by event type: type 2 is a
 * challenger leave, type 3 or a public match depends on who is removed, and any other event is a
 * plain match leave. Afterwards the progress bar is hidden on the main thread.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.util.LOCAL_TEAM
import com.pm.rrss.util.VISITOR_TEAM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.removeFromMatchAction(player: TeamGroupPlayer) {
    val event = this.eventEx?.event

    // A null event skips both typed branches and reaches the final else, where event!! throws.
    if (event?.type == 2) {
        // The side comes from the current user's role, not from which team lists the player.
        val team = if (typeUser == ADDING_PLAYER1 || typeUser == ADDING_PLAYER1_PARTNER)
            LOCAL_TEAM
        else
            VISITOR_TEAM

        viewModel.leaveFromChallenger(
            idGroup = event.idGroupRSS!!,
            idEvent = event.idMatchRSS,
            team = team,
            teamPlayerId = player.idTeamGroupPlayer.toString()
        )
        // We detect if it is the user and then we close the activity
        if (this.currentUser.idPlayer == player.idPlayer.toString()) {
            requireActivity().finish()
        }
    } else if (event?.type == 3 || true == event?.isPublicMatch) {
        // Leaving yourself uses the event uuid; another player is removed if confirmed (1) and
        // rejected otherwise, both by team-player uuid.
        if (this.currentUser.idPlayer == player.idPlayer.toString())
            viewModel.leaveFromPublicPrivateMatch(event!!.uuid)
        else
            if (player.confirmed == 1) {
                viewModel.removePlayerFromPublicPrivateMatch(player.uuidTeamGroupPlayer)
            } else {
                viewModel.rejectPlayerFromPublicPrivateMatch(player.uuidTeamGroupPlayer)
            }
    } else {
        viewModel.leaveFromMatch(
            idGroup = event!!.idGroupRSS!!,
            idEvent = event.idMatchRSS,
            teamPlayerId = player.idTeamGroupPlayer.toString()
        )
    }
    // hideProgressBar is a property, so this invokes the lambda its getter returns.
    hideProgressBar()
}

/**
 * Each read builds a new lambda; calling it launches on Main and returns Unit at once, before the
 * bar is hidden.
 */
val EventInfoFragment.hideProgressBar: () -> Unit
    get() = {
        lifecycleScope.launch(Dispatchers.Main) {
            view?.findViewById<ProgressBar>(R.id.progressBarRRSS)?.visibility = View.GONE
        }
        Unit
    }
