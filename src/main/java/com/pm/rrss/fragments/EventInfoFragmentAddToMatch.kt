/*
 * Adds a chosen group player to the current match: the visitor side when typeUser is an opponent
 * mode, otherwise the local side. Each kind of event or joiner has its own view-model call, and
 * the progress bar is then hidden on the main thread.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.util.LOCAL_TEAM
import com.pm.rrss.util.VISITOR_TEAM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.addToMatch(groupPlayer: GroupPlayer) {
    val idLocalOrVisitor =
        if (typeUser == ADDING_OPPONENT ||
            typeUser == ADDING_OPPONENT_PARTNER
        ) VISITOR_TEAM else LOCAL_TEAM
    // Falls back to an empty uuid if the event or team is missing; only the public-match branch
    // uses it.
    val uuidTeam =
        if (typeUser == ADDING_OPPONENT ||
            typeUser == ADDING_OPPONENT_PARTNER
        ) eventEx?.event?.team2?.uuidTeam ?: ""
        else eventEx?.event?.team1?.uuidTeam ?: ""
    when {
        // Branches are checked in order, so a type 5 or public match takes this path even when the
        // user is adding themselves.
        eventEx?.event?.type == 5 ||
                eventEx?.event?.isPublicMatch == true -> {
            val msg = viewModel.addPlayerPublicMatch(uuidTeam, groupPlayer.player?.uuid ?: "")
            if (msg.isNotEmpty()) showDialog(msg)
        }
        eventEx?.event?.type == 2 -> viewModel.addPartnerToChallenger(
            eventEx?.event!!,
            idLocalOrVisitor,
            groupPlayer.idGroupRSSPlayer.toString()
        )
        // A player adding themselves joins directly; the ids are compared as text.
        currentUser.idPlayer == groupPlayer.idPlayer.toString() -> viewModel.joinToMatch(
            eventEx?.event!!.idGroupRSS!!,
            eventEx?.event!!.idMatchRSS,
            idLocalOrVisitor,
            groupPlayer.idGroupRSSPlayer.toString()
        )
        else -> {
            // Another player is added to the team locally and the whole match is saved
            val tgp = TeamGroupPlayer(
                0,
                (if (idLocalOrVisitor == VISITOR_TEAM) eventEx?.event?.team2
                else eventEx?.event?.team1)?.idTeam ?: 0,
                groupPlayer.idGroupRSSPlayer,
                groupPlayer.idPlayer,
                0,
                0,
                0,
                eventEx?.event?.idMatchRSS ?: 0
            )
            // The main player goes to index 0 and the partner, marked couple = 1, to index 1;
            // add(1, …) throws IndexOutOfBoundsException on an empty list. Any other typeUser adds
            // nothing, but the match is still saved.
            when (typeUser) {
                ADDING_PLAYER1 ->
                    eventEx?.event?.team1?.teamGroupPlayers?.add(0, tgp)
                ADDING_PLAYER1_PARTNER -> {
                    tgp.couple = 1
                    eventEx?.event?.team1?.teamGroupPlayers?.add(1, tgp)
                }
                ADDING_OPPONENT ->
                    eventEx?.event?.team2?.teamGroupPlayers?.add(0, tgp)
                ADDING_OPPONENT_PARTNER -> {
                    tgp.couple = 1
                    eventEx?.event?.team2?.teamGroupPlayers?.add(1, tgp)
                }
            }
            viewModel.editMatch(
                eventEx?.event!!
            )
        }
    }
    // Runs after every branch, including a public match that has just shown a dialog.
    lifecycleScope.launch(Dispatchers.Main) {
        requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
    }
}
