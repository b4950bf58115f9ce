/*
 * Shows a RecyclerView list of events grouped under date headers, using ListAdapter diffing over
 * EventList items. getItemViewType sorts each item into a header (0) or an event row (1),
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item and hands
 * it to that holder. Tapping a header calls openEvents or closeEvents on the hosting context when
 * it implements EventActionInterface; rows whose item is not open are collapsed to zero height.
 * Tapping a row either asks the logged player to confirm, shows a no-access toast, or opens
 * EventDetailActivity. Each row's colours, icons and status badge come from the event's state,
 * type and player confirmations.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.EventList
import com.pm.rrss.data.model.EventListHeader
import com.pm.rrss.databinding.ItemEventHeaderBinding
import com.pm.rrss.databinding.RowEventSocialBinding
import com.pm.rrss.interfaces.EventActionInterface
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.getTowLetters
import com.pm.rrss.util.isToday
import com.pm.rrss.util.isTomorrow
import com.pm.rrss.util.toBoolean
import com.pm.rrss.util.toDate

/*****
 * Adaptador que muestra los eventos agrupados por fecha
 * el diseño define 2 tipos de fila
 *    - Cabecera con la fecha (0)
 *    - Fila con la informacion del partido (1)
 */

class PublicEventsAdapter(val context: Context) : ListAdapter<EventList, RecyclerView.ViewHolder>(
    PublicEventsDiffCallback()
) {
    // lista de eventos
    var listEvent: ArrayList<EventList> = arrayListOf()

    /**
     * Only an item that is an EventEx and not an EventListHeader gets type 1. Every other item
     * gets type 0, and onBindViewHolder then casts it to EventListHeader.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item !is EventListHeader && item is EventEx) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType always comes from getItemViewType, so only 0 and 1 are expected here. Any
        // other value throws.
        return when (viewType) {
            // Definimos a que layer vamos a apuntar
            0 -> {
                val binding = ItemEventHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The holder keeps parent.context for resource lookups. The click listener instead
                // reads binding.root.context to reach the host interface.
                EventHeaderViewHolder(binding, parent.context)
            }
            1 -> {
                val binding = RowEventSocialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventsViewHolder(binding, parent.context)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
    /**
     * Método que se acciona por cada fila
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below matches the item to the holder type that getItemViewType chose for this
        // same position.
        val item = getItem(position)
        when (holder) {
            is EventsViewHolder -> holder.bind(item as EventEx, context)
            is EventHeaderViewHolder -> holder.bind(item as EventListHeader)
        }
    }

    private class EventHeaderViewHolder(
        private val binding: ItemEventHeaderBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder and reads dateMatch and isOpen from the binding at
         * click time, so it acts on whichever header was bound last. Nothing happens if dateMatch
         * is null or the context does not implement EventActionInterface.
         */
        init {
            // manejo del click sobre el item
            binding.setClickListener(View.OnClickListener { view ->
                binding.dateMatch?.let {
                    if (binding.isOpen) {
                        (binding.root.context as? EventActionInterface)?.closeEvents(
                            it,
                            true
                        )
                    } else {
                        (binding.root.context as? EventActionInterface)?.openEvents(
                            it,
                            true
                        )
                    }
                }
            })
        }

        fun bind(item: EventListHeader) {
            // The header title must be in day/month/year form with slashes. The parsed date is
            // kept in dateMatch so the click listener can pass it back to the host.
            val date = item.title.toDate(dateFormat = "dd/MM/yyyy")
            binding.also {
                it.isOpen = item.isHeaderOpen
                it.dateMatch = date
                // Today and tomorrow use string resources. Any other date is shown with the full
                // weekday name, a two-digit day and the standalone full month name.
                it.title = when {
                    date.isToday() -> context.getString(R.string.today)
                    date.isTomorrow() -> context.getString(R.string.tomorrow)
                    else -> date.formatTo(dateFormat = "EEEE dd, LLLL")
                }
                // Flushes the bindings at once, so a recycled header shows its new title and open
                // state before it is drawn.
                it.executePendingBindings()
            }
        }
    }

    private class EventsViewHolder(
        private val binding: RowEventSocialBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The logged user is looked up on every click. The checks run in order: a player who is in
         * the event but unconfirmed gets the confirm dialog; otherwise type 2 events block
         * outsiders with a toast; anyone else opens the detail screen.
         */
        init {
            // manejo del click sobre el item
            binding.setClickListener(View.OnClickListener { view ->
                binding.eventEx?.let {
                    it.event?.let { event ->
                        val player = PlayerDevice.getLoggedUser(context)
                        if (it.isMePlayer(player) && !it.isMePlayerConfirmed(player)) {
                            if (context is EventActionInterface) {
                                context.showConfirmEventDialog(it)
                            }
                        } else if (event.type == 2 && !it.isMePlayer(player)) {
                            Toast.makeText(context, R.string.no_tiene_acceso, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // navegar al detalle del partido
                            val intent = Intent(context, EventDetailActivity::class.java)
                            intent.putExtra("eventId", event.idMatchRSS)
                            intent.putExtra("isMatchPublic", event.isPublicMatch)
                            context.startActivity(intent)
                        }
                    }
                }
            })
        }

        /**
         * The row's layout height is captured once, when the holder is built, so it can be
         * restored after a collapsed bind has set it to 0.
         */
        private val openHeight = binding.root.layoutParams.height

        fun bind(item: EventEx, context: Context) {
            // Closed rows stay in the list but are hidden with zero height. Both visibility and
            // height are set on every bind because holders are recycled between open and closed
            // items.
            if (item.isOpen) {
                binding.root.visibility = View.VISIBLE
                binding.root.layoutParams.height = openHeight
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams.height = 0
            }
            // The context parameter shadows the holder's context field inside bind.
            // configureColorOfPlayers uses the field.
            binding.background = item.event?.getStatusGeneralBackground(context)
            binding.statusText = item.event?.getStatusText(context)
            binding.statusBorder = item.event?.getStatusBorder(context)
            // Nombres y apellidos de los jugadores
            binding.team1FirstPlayerName = item.getTeam1FirstPlayerName(context)
            binding.team1SecondPlayerName = item.getTeam1SecondPlayerName(context)
            binding.team2FirstPlayerName = item.getTeam2FirstPlayerName(context)
            binding.team2SecondPlayerName = item.getTeam2SecondPlayerName(context)

            // Runs before eventEx is assigned, so the binding's expressions see the item as it is
            // after this call.
            item.loadPlayerIntoTeamEvent()

            binding.eventEx = item

            // cantidad de mensajes sin leer
            val unreadMessages = if (item.event?.isPublicMatch == true) {
                item.event?.unreadMessages ?: 0
            } else {
                item.messages.count { it.read == 0 }
            }
            binding.unreadMessages = when {
                unreadMessages == 0 -> ""
                unreadMessages > 99 -> "+99"
                else -> "$unreadMessages"
            }

            // Tipo de partido
            binding.showType = 0

            // Initials are shown only for players whose slot is flagged unregistered; otherwise
            // the text is empty. team1's first slot maps to the current player and its second slot
            // to the partner. team2's first slot maps to the challenged player and its second slot
            // to the challenger's partner.
            val siglaPartnerText = if (item.event?.team1?.isTeam2Unregistered() == true) {
                item.event?.team1?.getTeam2UserName(true, context)?.getTowLetters() ?: ""
            } else {
                ""
            }
            binding.siglaPartnerText = siglaPartnerText

            val siglaCurrentPlayerText = if (item.event?.team1?.isTeam1Unregistered() == true) {
                item.event?.team1?.getTeam1UserName(true, context)?.getTowLetters() ?: ""
            } else {
                ""
            }
            binding.siglaCurrentPlayerText = siglaCurrentPlayerText

            val siglaChallengedText = if (item.event?.team2?.isTeam1Unregistered() == true) {
                item.event?.team2?.getTeam1UserName(true, context)?.getTowLetters() ?: ""
            } else {
                ""
            }
            binding.siglaChallengedText = siglaChallengedText

            val siglaPartnerChallengerText = if (item.event?.team2?.isTeam2Unregistered() == true) {
                item.event?.team2?.getTeam2UserName(true, context)?.getTowLetters() ?: ""
            } else {
                ""
            }
            binding.siglaPartnerChallengerText = siglaPartnerChallengerText

            // Flushes the data-bound values before configureColorOfPlayers sets views directly, so
            // its direct settings are applied after them.
            binding.executePendingBindings()

            configureColorOfPlayers(binding, item)
        }

        private fun configureColorOfPlayers(
            binding: RowEventSocialBinding,
            item: EventEx
        ) {
            // All four defaults resolve to the same match_status_pending colour; they differ only
            // by the slot they fill.
            val defaultCurrentPlayerColor = context.getColorFromId(R.color.match_status_pending)
            val defaultChallengedColor = context.getColorFromId(R.color.match_status_pending)
            val defaultPartnerColor = context.getColorFromId(R.color.match_status_pending)
            val defaultPartnerChallengerColor =
                context.getColorFromId(R.color.match_status_pending)


            // Players are split by team id, and their order in teamGroupPlayer decides who is
            // first (current player or challenged) and who is second (partner). If the event or
            // team is null, the filter compares against null.
            val team1Players =
                item.teamGroupPlayer.filter { it.idTeam == item.event?.team1?.idTeam }
            val team2Players =
                item.teamGroupPlayer.filter { it.idTeam == item.event?.team2?.idTeam }

            // Example: team1 holds one confirmed player, so the current player gets state_playing
            // and the partner, with no second entry, falls back to the pending default. An empty
            // team2 gives both of its slots the default.
            val colorCurrentPlayer = if (team1Players.isEmpty()) {
                defaultCurrentPlayerColor
            } else if (team1Players.first().confirmed.toBoolean()) {
                context.getColorFromId(R.color.state_playing)
            } else {
                context.getColorFromId(R.color.state_pending)
            }
            val colorPartner = if (team1Players.size > 1) {
                if (team1Players[1].confirmed.toBoolean()) {
                    context.getColorFromId(R.color.state_playing)
                } else {
                    context.getColorFromId(R.color.state_pending)
                }
            } else {
                defaultPartnerColor
            }
            val colorChallenged = if (team2Players.isEmpty()) {
                defaultChallengedColor
            } else if (team2Players.first().confirmed.toBoolean()) {
                context.getColorFromId(R.color.state_playing)
            } else {
                context.getColorFromId(R.color.state_pending)
            }
            val colorPartnerChallenged = if (team2Players.size > 1) {
                if (team2Players[1].confirmed.toBoolean()) {
                    context.getColorFromId(R.color.state_playing)
                } else {
                    context.getColorFromId(R.color.state_pending)
                }
            } else {
                defaultPartnerChallengerColor
            }
            binding.ivCurrentPlayer.setBorderColor(colorCurrentPlayer)
            binding.ivPartner.setBorderColor(colorPartner)
            binding.ivChallengedPartner.setBorderColor(colorPartnerChallenged)
            binding.ivChallenged.setBorderColor(colorChallenged)


            // imagen de tipo de partido
            when (item.event?.type) {
                2 -> {
                    binding.imgMatchType.setImageDrawable(context.getDrawableFromId(R.drawable.ic_challenge_chat))
                }

                1, 3 -> {
                    binding.imgMatchType.setImageDrawable(context.getDrawableFromId(R.drawable.ic_match_chat))
                }

                4, 5 -> {
                    // Only the value 1 shows the closed lock; any other value shows the open one.
                    // Both icons are tinted white.
                    if (item.event?.blockedInscription == 1) { // inscripción bloqueada
                        val back =
                            context.getDrawableFromId(R.drawable.outline_lock_black_24) // iconos
                        back?.setTint(Color.WHITE)
                        binding.imgMatchType.setImageDrawable(back)
                    } else { // desbloqueado
                        val back =
                            context.getDrawableFromId(R.drawable.outline_lock_open_black_24) // iconos
                        back?.setTint(Color.WHITE)
                        binding.imgMatchType.setImageDrawable(back)
                    }
                }
            }
            // The initials circles are reset to the confirmed style on every bind, because
            // recycled rows may still carry the finished style from states 3 or 4.
            binding.siglaCurrentPlayer.background = context.getDrawable(R.drawable.circle_text_confirmed)
            binding.siglaChallenged.background = context.getDrawable(R.drawable.circle_text_confirmed)
            binding.siglaPartner.background = context.getDrawable(R.drawable.circle_text_confirmed)
            binding.siglaPartnerChallenger.background = context.getDrawable(R.drawable.circle_text_confirmed)

            // States 3 and 4 replace the per-player borders computed above with one played colour;
            // state 4 reads canceled and state 3 reads played. State 2 and every other value, null
            // included, keep the per-player borders.
            when (item.event?.state) {
                4, 3 -> {   // acabado o cancelado
                    binding.tvStatus.text =
                        if (item.event?.state == 4) context.getString(R.string.canceled) else context.getString(
                            R.string.played
                        )
                    binding.tvStatus.background =
                        context.getDrawableFromId(R.drawable.oval_match_status_played)
                    binding.pnlPlayers.background =
                        context.getDrawableFromId(R.drawable.oval_match_players_played)

                    val color = context.getColorFromId(R.color.match_status_played)
                    binding.ivCurrentPlayer.setBorderColor(color)
                    binding.ivPartner.setBorderColor(color)
                    binding.ivChallengedPartner.setBorderColor(color)
                    binding.ivChallenged.setBorderColor(color)

                    binding.siglaCurrentPlayer.background = context.getDrawable(R.drawable.circle_text_finished)
                    binding.siglaChallenged.background = context.getDrawable(R.drawable.circle_text_finished)
                    binding.siglaPartner.background = context.getDrawable(R.drawable.circle_text_finished)
                    binding.siglaPartnerChallenger.background = context.getDrawable(R.drawable.circle_text_finished)

                }
                2 -> { // confirmado
                    binding.tvStatus.text = context.getString(R.string.state_confirmed)
                    binding.tvStatus.background =
                        context.getDrawableFromId(R.drawable.oval_match_status_confirm)
                    binding.pnlPlayers.background =
                        context.getDrawableFromId(R.drawable.oval_match_players_confirmed)
                }
                else -> {
                    binding.tvStatus.text = context.getString(R.string.pending)
                    binding.tvStatus.background =
                        context.getDrawableFromId(R.drawable.oval_match_status_pending)
                    binding.pnlPlayers.background =
                        context.getDrawableFromId(R.drawable.oval_match_players_pending)
                }
            }
        }
    }
}
