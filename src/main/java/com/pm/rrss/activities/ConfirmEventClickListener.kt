/*
 * Confirms the current player for an event when the dialog's button is pressed, then opens the
 * event's detail screen. onClick shows the progress bar and runs the confirm call in an IO
 * coroutine. It then switches to the Main dispatcher to hide the bar and start
 * EventDetailActivity. Type 2 events go through confirmInChallenger with the team the player
 * belongs to. Every other case, including a null eventEx or event, goes through confirmInMatch.
 */
package com.pm.rrss.activities

import android.content.DialogInterface
import android.content.Intent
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
 * activity supplies the view model, current user and isMessage flag, while user is read only by
 * myTeamPlayerId in the match branch.
 */
class ConfirmEventClickListener (private val activity: GroupDetailActivity, private val eventEx: EventEx?, private val user: PlayerDevice)
    : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBarRRSS)

        progressBar.visibility = View.VISIBLE
        // The confirm calls run off the main thread, so every view change and activity start is
        // posted back through Dispatchers.Main.
        GlobalScope.launch(Dispatchers.IO) {

            // Events of type 2 are confirmed per team; all others per match
            if (eventEx == null || eventEx?.event == null || eventEx?.event?.type != 2) {
                // A missing group or match id is sent as 0, and the detail screen opens whatever
                // this call does.
                activity?.viewModelEvent?.confirmInMatch(eventEx?.event?.idGroupRSS?: 0,
                        eventEx?.event?.idMatchRSS?: 0, eventEx?.myTeamPlayerId(user).toString())
                GlobalScope.launch(Dispatchers.Main) {
                    val progressBar = activity.findViewById<ProgressBar>(R.id.progressBarRRSS)
                    progressBar.visibility = View.GONE

                    val intent = Intent(activity, EventDetailActivity::class.java).apply {
                        putExtra("eventId", eventEx?.event?.idMatchRSS)
                        putExtra("isMessage", activity.isMessage)
                        putExtra("isMatchPublic", false)
                    }
                    activity.startActivity(intent)
                }
            } else {
                val event = eventEx?.event
                // Stays false when the current user is in neither team, so no request is sent and
                // only the progress bar is hidden.
                var goToEvent = false

                // Player ids are compared as strings; team1 is checked first, so a player listed
                // in both teams confirms as LOCAL_TEAM.
                if (event?.team1?.teamGroupPlayers?.any { it?.idPlayer.toString() == activity?.currentUser?.idPlayer }?: false) {
                    val idTeamGroupPlayer = event?.team1?.teamGroupPlayers?.first { it?.idPlayer.toString() == activity?.currentUser?.idPlayer }?.idTeamGroupPlayer.toString()
                    // The returned flag alone decides whether the detail screen is opened
                    // afterwards.
                    goToEvent = activity.viewModelEvent.confirmInChallenger(event!!.idGroupRSS!!, event.idMatchRSS, LOCAL_TEAM, idTeamGroupPlayer)

                } else if (event?.team2?.teamGroupPlayers?.any { it?.idPlayer.toString() == activity?.currentUser?.idPlayer }?: false) {
                    val idTeamGroupPlayer = event?.team2?.teamGroupPlayers?.first { it?.idPlayer.toString() == activity?.currentUser?.idPlayer }?.idTeamGroupPlayer.toString()
                    goToEvent = activity.viewModelEvent.confirmInChallenger(event!!.idGroupRSS!!, event.idMatchRSS, VISITOR_TEAM, idTeamGroupPlayer)
                }

                GlobalScope.launch(Dispatchers.Main) {
                    val progressBar = activity.findViewById<ProgressBar>(R.id.progressBarRRSS)

                    progressBar.visibility = View.GONE
                    if (goToEvent) {
                        val intent = Intent(activity, EventDetailActivity::class.java).apply {
                            putExtra("eventId", eventEx?.event?.idMatchRSS)
                            putExtra("isMessage", activity.isMessage)
                            putExtra("isMatchPublic", false)

                        }
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
