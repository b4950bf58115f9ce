/*
 * Loads the full event and hides the progress bar. It then builds an intent for
 * EventDetailActivity carrying the group id, event id, public flag and message flag. For type 2
 * events only confirmed players get to open the detail. Unconfirmed players are asked to confirm,
 * and others see a toast. Any other type opens directly.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun GroupDetailActivity.goToEvent(idEvent: Event) {
    lifecycleScope.launch {

    val loggedUser = PlayerDevice.getLoggedUser(this@goToEvent)
    // The lookup uses the passed event's idMatchRSS and goes through viewModel, not
    // viewModelEvent.
    val eventInfo: EventEx? = viewModel.getEventEx(idEvent.idMatchRSS)
    eventInfo?.loadPlayerIntoTeamEvent()
    // The progress bar is hidden on the main thread whether or not the event was found.
    lifecycleScope.launch(Dispatchers.Main) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBarRRSS)
        progressBar.visibility = View.GONE
    }

    if (eventInfo != null) {
        val goToEventDetail = Intent(this@goToEvent, EventDetailActivity::class.java)
        goToEventDetail.putExtra(
            "idGroup",
            idGroup
        )
        goToEventDetail.putExtra(
            "eventId",
            eventInfo.event?.idMatchRSS as Serializable?
        )

        goToEventDetail.putExtra(
            "isMatchPublic",
            eventInfo.event?.isPublicMatch ?: false
        )

        goToEventDetail.putExtra(
            "isMessage",
            isMessage
        )

        // Type 2 events are gated by the user's role. All other types skip the checks.
        if (eventInfo.event?.type == 2) {

            // A non-player gets a short toast, and the activity does not start.
            if (!eventInfo.isMePlayer(loggedUser)) {

                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(this@goToEvent, R.string.no_tiene_acceso, Toast.LENGTH_SHORT)
                        .show()
                }
            } else if (!eventInfo.isMePlayerConfirmed(loggedUser)) {
                showConfirmEventDialog(eventInfo)
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    startActivity(goToEventDetail)
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                startActivity(goToEventDetail)
            }
        }
    }
    }
}
