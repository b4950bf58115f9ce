/*
 * Refuses a match for a player by choosing the player's side, asking the view model to record the
 * refusal, then hiding the refusal progress on the main thread.
 */
package com.pm.rrss.fragments

import androidx.lifecycle.lifecycleScope
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.util.LOCAL_TEAM
import com.pm.rrss.util.VISITOR_TEAM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.refuseMatchAction(player: TeamGroupPlayer) {
    // Local team only when team1 lists a non-null entry with the same team-player id; a null
    // event, team or list falls to visitor.
    val team = if (this.eventEx?.event?.team1?.teamGroupPlayers?.any { teamTGP -> teamTGP != null && teamTGP.idTeamGroupPlayer == player.idTeamGroupPlayer } == true) {
        LOCAL_TEAM
    } else {
        VISITOR_TEAM
    }
    // Throws NullPointerException if the event or its group id is null.
    viewModel.refuseMatch(
        idGroup = eventEx?.event!!.idGroupRSS!!,
        idEvent = eventEx?.event!!.idMatchRSS,
        team = team,
        teamPlayerId = player.idTeamGroupPlayer.toString()
    )
    // Runs after refuseMatch returns; the view update is dispatched to Main, where view changes
    // must happen.
    lifecycleScope.launch(Dispatchers.Main) {
        hideRefuseMatchProgress()
    }
}
