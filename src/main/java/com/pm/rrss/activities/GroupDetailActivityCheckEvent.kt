/*
 * Decides what to do with the event named by idEvent and idGroup, judged by the logged user's role
 * in it, and then clears idEvent.
 */
package com.pm.rrss.activities

import androidx.lifecycle.lifecycleScope
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun GroupDetailActivity.checkEvent() {
    lifecycleScope.launch {
        val loggedUser = PlayerDevice.getLoggedUser(this@checkEvent)
        // idEvent goes through toInt(), so it must hold a numeric string here. If it does not, an
        // exception ends the coroutine before idEvent is reset.
        val eventInfo: EventEx? =
            viewModelEvent.getEventEx(idEvent.toInt(), idGroup.toString())
        if (eventInfo != null) {
            if (eventInfo.event != null) {
                // Confirmed players go straight to the event.
                if (eventInfo.isMePlayerConfirmed(loggedUser)) {
                    //ir al partido
                    GlobalScope.launch(Dispatchers.Main) {
                        goToEvent(eventInfo.event!!)
                    }


                } else {
                    // A player of the event who has not confirmed gets the confirmation dialog
                    // instead.
                    if (eventInfo.isMePlayer(loggedUser)) {
                        //preguntar si quiere confirmar participación
                        showConfirmEventDialog(eventInfo)
                    }  else {
                        if (eventInfo.event != null) {
                        // Anyone else may open only an event that is not a challenger one. For a
                        // challenger event nothing happens.
                        if (!eventInfo.event!!.isChallenger()) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                goToEvent(eventInfo.event!!)
                            }

                            }
                        }
                    }
                }

            }
        }
        // This runs whenever the lookup finishes, even when no branch opened anything.
        idEvent = ""
    }
}
