/*
 * Handles a click on a confirmation dialog in the group detail screen. It shows a progress bar,
 * then on an IO coroutine picks one view-model call for the current user and event, and hides the
 * bar again on the main thread. For events of type 2 it calls refuseChallenger with the team the
 * user belongs to. Otherwise it calls refuseMatch if the user has not confirmed, or leaveFromMatch
 * if they have confirmed or the event is null.
 */
package com.pm.rrss.activities

import android.content.DialogInterface
import android.view.View
import android.widget.ProgressBar
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.util.LOCAL_TEAM
import com.pm.rrss.util.VISITOR_TEAM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * eventEx may be null. The EventEx helpers receive user, while team membership is checked against
 * activity.currentUser.idPlayer.
 */
class ConfirmEventDialogListener(
        private val activity: GroupDetailActivity,
        private val eventEx: EventEx?,
        private val user: PlayerDevice) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so any button that reaches this listener runs the same
     * action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

        // The bar is made visible on the calling thread, before the background work starts.
        activity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE

        // The view-model calls below run on the IO dispatcher, off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            when {
                // This branch is taken only for a non-null event of type 2. If the user is in
                // neither team, no call is made.
                eventEx != null && eventEx.event?.type == 2 -> {
                    // retar
                    if (eventEx.event?.team1?.teamGroupPlayers?.any { it?.idPlayer.toString() == activity.currentUser.idPlayer } == true) {
                        // Using first cannot throw here, because the any check above found a
                        // match. Player ids are compared as strings.
                        val challengerId = eventEx.event?.team1?.teamGroupPlayers?.first {
                            it?.idPlayer.toString() == activity.currentUser.idPlayer
                        }?.idTeamGroupPlayer
                        if (eventEx.isMeFirstLocalPlayer(user)) {
                            activity.viewModelEvent.refuseChallenger(
                                    idGroup = eventEx.event!!.idGroupRSS!!,
                                    idEvent = eventEx.event!!.idMatchRSS,
                                    team = LOCAL_TEAM,
                                    teamPlayerId = challengerId.toString())
                        } else {
                            activity.viewModelEvent.refuseChallenger(
                                    idGroup = eventEx.event!!.idGroupRSS!!,
                                    idEvent = eventEx.event!!.idMatchRSS,
                                    team = LOCAL_TEAM,
                                    teamPlayerId = challengerId.toString())
                        }
                    } else if (eventEx.event?.team2?.teamGroupPlayers?.any { it?.idPlayer.toString() == activity.currentUser.idPlayer  } == true) {
                        val challengerId = eventEx.event?.team2?.teamGroupPlayers?.first {
                            it?.idPlayer.toString() == activity.currentUser.idPlayer
                        }?.idTeamGroupPlayer
                        if (eventEx.isMeFirstVisitorPlayer(user)) {
                            activity.viewModelEvent.refuseChallenger(
                                    idGroup = eventEx.event!!.idGroupRSS!!,
                                    idEvent = eventEx.event!!.idMatchRSS,
                                    team = VISITOR_TEAM,
                                    teamPlayerId = challengerId.toString())
                        } else {
                            activity.viewModelEvent.refuseChallenger(
                                    idGroup = eventEx.event!!.idGroupRSS!!,
                                    idEvent = eventEx.event!!.idMatchRSS,
                                    team = VISITOR_TEAM,
                                    teamPlayerId = challengerId.toString())
                        }
                    }
                }
                else -> {
                    // This branch also receives a null eventEx, which leads to leaveFromMatch with
                    // both ids set to 0.
                    if (eventEx != null && !eventEx.isMePlayerConfirmed(user)) {

                        // Membership in team1 gives LOCAL_TEAM. Any other case, including no
                        // membership, gives VISITOR_TEAM.
                        val side = if (eventEx.event?.team1?.teamGroupPlayers?.any { it?.idPlayer.toString() == activity.currentUser.idPlayer } == true) {
                            LOCAL_TEAM
                        } else {
                            VISITOR_TEAM
                        }

                        // A missing group or match id is sent as 0.
                        activity.viewModelEvent.refuseMatch(
                                idGroup = eventEx.event?.idGroupRSS ?: 0,
                                idEvent = eventEx.event?.idMatchRSS ?: 0,
                                team = side,
                                teamPlayerId = eventEx.myTeamPlayerId(user).toString()
                        )
                    } else {
                        // desconfirmar
                        activity.viewModelEvent.leaveFromMatch(
                                idGroup = eventEx?.event?.idGroupRSS ?: 0,
                                idEvent = eventEx?.event?.idMatchRSS ?: 0,
                                teamPlayerId = eventEx?.myTeamPlayerId(user).toString())
                    }
                }
            }
            // The view must be changed on the main thread, so hiding the bar is launched there
            // after the view-model call returns.
            GlobalScope.launch(Dispatchers.Main) {
                activity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.GONE
            }
        }
    }
}
