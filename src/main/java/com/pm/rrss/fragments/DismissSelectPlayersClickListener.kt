/*
 * Handles a dialog button press in which the current user drops out of the shown event. It shows
 * the progress bar, then, on an IO coroutine, picks which viewModel call to make and hides the bar
 * again on the main thread. For type 2 events, finding the user in team1 or team2 and whether they
 * are that team's first player decides between refusing and leaving. For other events, the user's
 * confirmation status decides.
 */
package com.pm.rrss.fragments

import android.content.DialogInterface
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope

import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.util.LOCAL_TEAM
import com.pm.rrss.util.VISITOR_TEAM

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Ref's element is read only at click time, so it may be filled after the listener is built.
 */
class DismissSelectPlayersClickListener(
    private val fragment: EventInfoFragment,
    private val user: Ref.ObjectRef<Any?>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Shown before any work starts; the fragment must still have a view here, or this line
        // throws.
        fragment.view!!.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = ProgressBar.VISIBLE
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // The cast throws unless the Ref holds a PlayerDevice by the time of the click.
            val device = user.element as PlayerDevice
            val eventEx = fragment.eventEx
            val event = eventEx?.event
            // Compares idPlayer as a string, so a null player or id becomes "null".
            val isMe: (TeamGroupPlayer?) -> Boolean = {
                it?.idPlayer.toString() == fragment.currentUser.idPlayer }

            // Type 2 events are challenges: refuse or leave on the team the current user belongs to
            if (eventEx != null && event != null && event.type == 2) {
                val localPlayers = event.team1?.teamGroupPlayers
                // Team1 is checked first, so a user listed on both teams is handled as local; a
                // user on neither team triggers no call.
                if (localPlayers?.any { isMe(it) } == true) {
                    val confirmedLocal: TeamGroupPlayer? = localPlayers.first { isMe(it) }
                    val teamId = confirmedLocal?.idTeamGroupPlayer.toString()
                    val groupId = event.idGroupRSS!!
                    val matchId = event.idMatchRSS
                    // The first local player refuses for the team; any other local player only
                    // leaves.
                    if (eventEx.isMeFirstLocalPlayer(device)) {
                        fragment.viewModel.refuseChallenger(groupId, matchId, LOCAL_TEAM, teamId)
                    } else {
                        fragment.viewModel.leaveFromChallenger(groupId, matchId, LOCAL_TEAM, teamId)
                    }
                } else {
                    val visitorPlayers = event.team2?.teamGroupPlayers
                    if (visitorPlayers?.any { isMe(it) } == true) {
                        val confirmedVisitor: TeamGroupPlayer? = visitorPlayers.first { isMe(it) }
                        val teamId = confirmedVisitor?.idTeamGroupPlayer.toString()
                        val groupId = event.idGroupRSS!!
                        val matchId = event.idMatchRSS
                        if (eventEx.isMeFirstVisitorPlayer(device)) {
                            fragment.viewModel.refuseChallenger(groupId, matchId, VISITOR_TEAM, teamId)
                        } else {
                            fragment.viewModel.leaveFromChallenger(
                                groupId,
                                matchId,
                                VISITOR_TEAM,
                                teamId
                            )
                        }
                    }
                }
            } else {
                // Unconfirmed users refuse. The side comes only from team1 membership, so a user
                // missing from team1 is sent as VISITOR_TEAM.
                if (eventEx != null && !eventEx.isMePlayerConfirmed(device)) {
                    val isLocal =
                        event?.team1?.teamGroupPlayers?.any { isMe(it) } == true
                    val teamPosition =
                        if (isLocal) LOCAL_TEAM else VISITOR_TEAM
                    fragment.viewModel.refuseMatch(
                        event?.idGroupRSS ?: 0, event?.idMatchRSS ?: 0, teamPosition,
                        eventEx.myTeamPlayerId(device).toString()
                    )
                } else {
                    fragment.viewModel.leaveFromMatch(
                        event?.idGroupRSS ?: 0, event?.idMatchRSS ?: 0,
                        eventEx?.myTeamPlayerId(device).toString()
                    )
                }
            }
            // Runs after the viewModel call returns; the nullable view is checked because the
            // fragment may have lost it by then.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.view?.findViewById<ProgressBar>(R.id.progressBarRRSS)?.visibility = ProgressBar.GONE
            }
        }
    }
}
