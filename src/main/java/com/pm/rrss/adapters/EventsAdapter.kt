/*
 * Handles a tap on an event by opening its detail screen, asking the context to show a
 * confirmation dialog, or showing a no-access toast. The choice depends on the event's state and
 * type and on the logged-in user's relation to the event. processEvent overrides the handler
 * inherited from MyEventsAdapter and reads the user from PlayerDevice.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.interfaces.EventActionInterface
import com.pm.rrss.viewmodels.EventsListViewModel

/**
 * Adapter para trabajar con la lista de eventos
 */
open class EventsAdapter(
    viewModel: EventsListViewModel,
    onlyEvents: Boolean = false,
    onlyChallenges: Boolean = false, val context: Context) : MyEventsAdapter(viewModel, onlyEvents, onlyChallenges, context)
{
    /**
     * Abre el detalle del evento, el diálogo de confirmación o avisa de que no hay acceso, según el evento
     */
     override fun processEvent(eventEx: EventEx) {
        // When the event is null, nothing happens.
        eventEx.event?.let {
            val user = PlayerDevice.getLoggedUser(context)
            // This test comes first, so for a state 3 or 4 event whose type is not 2, the detail
            // screen opens even for a player with an unanswered invitation.
            if ((eventEx.event?.state == 4 || eventEx.event?.state == 3) && eventEx.event?.type != 2) {
                val intentEvent = Intent(context, EventDetailActivity::class.java)
                intentEvent.putExtra("eventId", it.idMatchRSS)
                intentEvent.putExtra("isMatchPublic", it.isPublicMatch)
                context.startActivity(intentEvent)
            } else {
                if (eventEx.isMePlayer(user) && !eventEx.isMePlayerConfirmed((user))) //si no contesto a la invitación abro el popup para aceptar o rechazar
                {

                    // If the context does not implement EventActionInterface, the tap has no
                    // effect.
                    if (context is EventActionInterface)
                        context.showConfirmEventDialog(eventEx)
                } else {
                    // This check is reached only when the user is not an unconfirmed player. A
                    // type 2 event is blocked unless the user is a group admin or one of its
                    // players.
                    if ((eventEx.event?.type == 2)  && !(eventEx.isMeAdminOfGroup(context)) && !eventEx.isMePlayer(user)) {
                        Toast.makeText(context, R.string.no_tiene_acceso, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        val intentEvent = Intent(context, EventDetailActivity::class.java)
                        intentEvent.putExtra("eventId", it.idMatchRSS)
                        intentEvent.putExtra("isMatchPublic", it.isPublicMatch)
                        context.startActivity(intentEvent)
                    }
                }
            }
        }
    }
}
