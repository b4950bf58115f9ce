/*
 * Shows a user's events as a RecyclerView list of day headers, each of which can expand into that
 * day's event rows. loadComponents builds the header-only list. setEventsIntoDay and
 * removeEventsIntoDay each build a new list from cloned items of the current one, change it, and
 * pass it to updateList. updateList diffs it against listEvent, then stores and submits it. Header
 * taps are passed to the view model, which decides whether to load or drop a day's events. Row
 * taps come back to the adapter's processEvent, which chooses between a confirmation dialog, a
 * no-access toast and the detail screen.
 */
package com.pm.rrss.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.EventList
import com.pm.rrss.data.model.EventListHeader
import com.pm.rrss.data.response.EventsDays
import com.pm.rrss.databinding.ItemEventHeaderBinding
import com.pm.rrss.databinding.RowEventSocialBinding
import com.pm.rrss.interfaces.EventActionInterface
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.getTowLetters
import com.pm.rrss.util.isSameDay
import com.pm.rrss.util.isToday
import com.pm.rrss.util.isTomorrow
import com.pm.rrss.util.toBoolean
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel
import java.util.Calendar
import java.util.Date

/**
 * Adapter over EventList items. When onlyEvents and onlyChallenges are both false, rows show their
 * type indicator. The constructor context is used for the logged user, toasts, starting activities
 * and row colours.
 */
open class MyEventsAdapter(val viewModel: EventsListViewModel, private val onlyEvents: Boolean = false,
                      private val onlyChallenges: Boolean = false, private val context: Context)
    : ListAdapter<EventList, RecyclerView.ViewHolder>(MyEventsDiffCallback()) {

    /**
     * The list last passed to updateList. Every edit method starts from clones of these items, so
     * it must always hold what was last submitted.
     */
    private var listEvent = arrayListOf<EventList>()

    // 0: day header, 1: event row
    override fun getItemViewType(position: Int): Int {
        // Headers map to 0 and event rows to 1. Any other item type also maps to 0, which is the
        // header layout.
        val item = getItem(position)
        return when (item) {
            is EventListHeader -> 0
            is EventEx -> 1
            else -> 0
        }
    }

    /**
     * Computes the difference between the stored list and newEvents and dispatches the changes to
     * this adapter, then replaces the stored contents and submits them.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(newEvents: List<EventList>) {
        // The diff reads listEvent, so it must be computed before listEvent is cleared. All
        // callers pass a freshly built list, so clearing listEvent does not also empty newEvents.
        val diffCallback = MyEventsListDiffCallback(listEvent, newEvents)
        val diffItems = DiffUtil.calculateDiff(diffCallback)
        diffItems.dispatchUpdatesTo(this)
        listEvent.clear()
        listEvent.addAll(newEvents)
        submitList(listEvent)

    }

    /**
     * Collapses one day: its event rows are removed and its header is marked closed. A null date
     * targets the group without a date, meaning events with no dateMatch and the header with no
     * dateOfMatch.
     */
    fun removeEventsIntoDay(date: Date?) {
        val day = ArrayList(listEvent.map { item -> item.cloneEE() })
        if (date == null) {
            // For example, a list of [undated header, undated event, header for a day] becomes
            // [closed undated header, header for a day].
            day.removeAll { it is EventEx && it.event?.dateMatch  == null }
            day.firstOrNull { it is EventListHeader && it.dateOfMatch  == null }?.apply {
                (this as EventListHeader).isHeaderOpen = false }
        } else {
            // Matching uses isSameDay, so events at any time of the given day are removed. Only
            // the first header for that day is closed.
            day.removeAll { it is EventEx && it.event?.dateMatch?.let{ it1 ->
                isSameDay(it1, date) } == true  }
            day.firstOrNull { it is EventListHeader && it.dateOfMatch?.let{ it1 ->
                isSameDay(it1, date) } == true  }?.apply {
                (this as EventListHeader).isHeaderOpen = false }
        }
        updateList(day)
    }

    /**
     * Expands a day by inserting the given events after that day's header and marking the header
     * open. The target day is taken from the first event only, so all events in the list are
     * placed together at that position.
     */
    fun setEventsIntoDay(list: List<EventEx>) {
        val eventList = ArrayList(listEvent.map { item -> item.cloneEE() })
        var index = 0
        val firstDate = list.firstOrNull()?.event?.dateMatch
        // Insert the day's events right after the header of that day
        if (eventList.isEmpty()) {
            index = 0
        } else {
            // indexOfFirst returns -1 when no header matches the day, so index becomes 0 and the
            // events go to the top with no header opened. For example, with [header for day A,
            // header for day B] and events of day B, the header is found at 1 and the events are
            // inserted at 2.
            if (firstDate != null) {
                index =
                    eventList.indexOfFirst {
                        it is EventListHeader && it.dateOfMatch?.let { it1 ->
                            isSameDay(
                                it1,
                                firstDate
                            )
                        } == true
                    } + 1
            } else {
                // Undated events go right after the first item. loadComponents sorts null dates
                // first, so that first item is the header without a date.
                index = 1
            }
        }
        eventList.addAll(index, list)
        // The item just before the inserted block is opened only if it is a header. If the event
        // list is empty but the adapter is not, nothing is added, and the item at index 0, if it
        // is a header, is still marked open.
        if (index > 0) {
            (eventList[index - 1] as? EventListHeader)?.apply {
                (this).isHeaderOpen = true
            }
        }
        updateList(eventList)
    }

    /**
     * Rebuilds the whole list as headers only, one for each EventsDays entry, so any expanded
     * events are dropped. Each header keeps the raw day string as its title, or an empty string
     * when day is null.
     */
    fun loadComponents(events: List<EventsDays>) {
        val eventLists: ArrayList<EventList> = ArrayList()
        events.forEach{
            var date = it.day?.toDate(dateFormat = "yyyy-MM-dd")
            // The parsed day is set to midnight, with hour, minute and second cleared, so header
            // dates compare on the day alone.
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                date = calendar.time
            }
            eventLists.add(EventListHeader(it.day ?: "", false, date))
        }
        if (eventLists.size > 1) {
            // sortBy uses Kotlin's null-first ordering, so a header without a date comes before
            // all dated ones. The EventEx branch does not apply here, because only headers are
            // built above.
            eventLists.sortBy {
                if (it is EventListHeader) {
                    it.dateOfMatch
                }else{
                    (it as EventEx).event?.dateMatch
                }
            }
        }
        updateList(eventLists)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types follow getItemViewType. Header holders get the view model to handle taps, and
        // row holders get this adapter so they can call processEvent.
        return when (viewType) {
            0 -> {
                val binding = ItemEventHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventHeaderViewHolder(binding, parent.context, viewModel)
            }
            1 -> {
                val binding = RowEventSocialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EventsViewHolder(binding, parent.context, this)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The type indicator is shown only when the adapter is filtered neither to events nor to
        // challenges.
        val indShowType = !onlyEvents && !onlyChallenges

        when (holder) {
            is EventsViewHolder -> {
                holder.bind(item as EventEx, indShowType, context)
            }
            is EventHeaderViewHolder -> {
                holder.bind(item as EventListHeader)
            }
        }
    }

    /**
     * Handles a tap on an event row, and does nothing when the item has no event. First case: the
     * logged user plays in the event but has not confirmed. They get the confirmation dialog if
     * the context implements EventActionInterface, and otherwise go to the detail screen. Second
     * case: a type 2 event in which the user does not play, which only shows a toast. Every other
     * case opens EventDetailActivity with the event id and its public flag. The method is open so
     * subclasses can change this routing.
     */
    protected open fun processEvent(eventEx: EventEx) {
        val event = eventEx.event ?: return

        val loggedUser = PlayerDevice.getLoggedUser(context)
        if (eventEx.isMePlayer(loggedUser) &&
            !eventEx.isMePlayerConfirmed(loggedUser)) {
            if (context is EventActionInterface) {
                context.showConfirmEventDialog(eventEx)
            } else {
                val intent = Intent(context, EventDetailActivity::class.java)
                intent.putExtra("eventId", event.idMatchRSS)
                intent.putExtra("isMatchPublic", event.isPublicMatch)
                context.startActivity(intent)
            }
        } else if (eventEx.event?.type == 2 &&
            !eventEx.isMePlayer(PlayerDevice.getLoggedUser(context))) {
            Toast.makeText(context, R.string.no_tiene_acceso, Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(context, EventDetailActivity::class.java)
            intent.putExtra("eventId", event.idMatchRSS)
            intent.putExtra("isMatchPublic", event.isPublicMatch)
            context.startActivity(intent)

        }
    }

    /**
     * Binds a day header and turns taps into view-model requests.
     */
    private class EventHeaderViewHolder(
        private val binding: ItemEventHeaderBinding,
        private val context: Context,
        private val viewModel: EventsListViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: EventListHeader) {
            binding.setIsOpen(item.isHeaderOpen)
            // A tap is ignored unless isLoading is exactly false, which includes the case where it
            // is still null. An open header asks the view model to remove that day's events by
            // Date. A closed one asks it to load them, passing the date as formatted by formatTo.
            binding.setClickListener {
                if (viewModel.isLoading.value == false) {
                    if (item.isHeaderOpen) {
                        viewModel.removeEventsOfDay(item.dateOfMatch)
                    } else {
                        viewModel.loadEventsOfDay(item.dateOfMatch?.formatTo())
                    }
                }
            }

            // The title holds the day as "yyyy-MM-dd". It is shown as today or tomorrow when it
            // matches, and otherwise as the weekday, day number, month name and year. An empty
            // title, which comes from a null day, shows the no-date text.
            if (item.title.isNotEmpty()) {
                val date = item.title.toDate(dateFormat = "yyyy-MM-dd")
                binding.setDateMatch(date)
                binding.setTitle(
                        if (date.isToday())
                            context.getString(R.string.today)
                        else if (date.isTomorrow())
                            context.getString(R.string.tomorrow)
                        else
                            date.formatTo(dateFormat = "EEEE dd, LLLL yyyy")
                )
            } else {
                binding.setTitle(context.getString(R.string.no_date))
            }
            // Applies the binding values at once rather than on the next frame, so a recycled
            // holder never shows the previous header.
            binding.executePendingBindings()
        }

    }

    @SuppressLint("RecyclerView")
    private class EventsViewHolder(
        private val binding: RowEventSocialBinding, private val context: Context,
        private val adapter: MyEventsAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The three initials backgrounds are captured once from the inflated layout. They are
         * restored on every bind, because the finished state replaces them.
         */
        private val defaultSiglaChallengedBackground = binding.siglaChallenged.background
        private val defaultSiglaPartnerBackground = binding.siglaPartner.background
        private val defaultSiglaPartnerChallengerBackground = binding.siglaPartnerChallenger.background

        init {
            // Registered once per holder. The event is read from the binding at tap time, so the
            // tap always uses the last item bound.
            binding.setClickListener {
                binding.getEventEx()?.let { eventEx ->
                    adapter.processEvent(eventEx)
                }
            }
        }

        /**
         * Fills an event row through the binding, then applies colours, icons and status styling
         * directly to views.
         */
        fun bind(item: EventEx, indShowType: Boolean, context: Context) {
            item.loadPlayerIntoTeamEvent()
            binding.apply {
                this.setEventEx(item)
                this.setBackground(item.event?.getStatusGeneralBackground(context))
                this.setStatusText(item.event?.getStatusText(context))
                this.setStatusBorder(item.event?.getStatusBorder(context))
                this.setTeam1FirstPlayerName(item.getTeam1FirstPlayerName(context))
                this.setTeam1SecondPlayerName(item.getTeam1SecondPlayerName(context))
                this.setTeam2FirstPlayerName(item.getTeam2FirstPlayerName(context))
                this.setTeam2SecondPlayerName(item.getTeam2SecondPlayerName(context))

                // Public events use the unread count stored on the event. Other events count their
                // messages whose read is 0.
                var messages = 0
                if (item.event?.isPublicMatch == true) {
                    messages = item.event?.unreadMessages ?: 0
                } else {
                    messages = item.messages.filter { it.read == 0 }.size
                }
                // A count of 0 shows nothing, 7 shows "7", and 150 shows "+99".
                this.setUnreadMessages(if (messages == 0) "" else if (messages > 99) "+99" else "$messages")
                this.setShowType(if (indShowType) View.VISIBLE else View.GONE)
            }

            // Initials are shown only for unregistered players; registered slots get an empty
            // string. Slots map as follows: team1's second player is the partner, team1's first is
            // the current player, team2's first is the challenged player, and team2's second is
            // the challenger's partner.
            val team1 = binding.getEventEx()?.event?.team1
            val siglaPartner = if (team1?.isTeam2Unregistered() == true) {
                team1.getTeam2UserName(true, context).getTowLetters()
            } else {
                ""
            }
            binding.setSiglaPartnerText(siglaPartner)

            val siglaCurrentPlayer = if (team1?.isTeam1Unregistered() == true) {
                team1.getTeam1UserName(true, context).getTowLetters()
            } else {
                ""
            }
            binding.setSiglaCurrentPlayerText(siglaCurrentPlayer)

            val team2 = binding.getEventEx()?.event?.team2
            val siglaChallenged = if (team2?.isTeam1Unregistered() == true) {
                team2.getTeam1UserName(true, context).getTowLetters()
            } else {
                ""
            }
            binding.setSiglaChallengedText(siglaChallenged)

            val siglaPartnerChallenger = if (team2?.isTeam2Unregistered() == true) {
                team2.getTeam2UserName(true, context).getTowLetters()
            } else {
                ""
            }
            binding.setSiglaPartnerChallengerText(siglaPartnerChallenger)
            // Flushing the bindings here means that if binding expressions also target the views
            // changed in configureColorOfPlayers, they run first and the direct changes below take
            // effect on top.
            binding.executePendingBindings()

            configureColorOfPlayers(binding, item)
        }

        /**
         * Each border starts as match_status_pending. It becomes state_playing or state_pending
         * when the matching player exists and is confirmed or not. Players are picked by team id
         * in list order, with the first as the main player and the second as the partner. For
         * example, team1 with one unconfirmed player gives the current player state_pending and
         * leaves the partner at match_status_pending.
         */
        private fun configureColorOfPlayers(binding: RowEventSocialBinding, item: EventEx) {

            var colorPlayer = getColorFromId(context, R.color.match_status_pending)
            var colorPartner = getColorFromId(context, R.color.match_status_pending)
            var colorChallenged = getColorFromId(context, R.color.match_status_pending)
            var colorChallengedPartner = getColorFromId(context, R.color.match_status_pending)

            val playersTeam1 = item.teamGroupPlayer.filter { it.idTeam == item.event?.team1?.idTeam }
            val playersTeam2 = item.teamGroupPlayer.filter { it.idTeam == item.event?.team2?.idTeam }
            if (playersTeam1.isNotEmpty()) {
                colorPlayer = if (playersTeam1[0].confirmed.toBoolean()) {
                    getColorFromId(context, R.color.state_playing)
                } else {
                    getColorFromId(context, R.color.state_pending)
                }
            }

            if (playersTeam1.size > 1) {
                colorPartner = if (playersTeam1[1].confirmed.toBoolean()) {
                    getColorFromId(context, R.color.state_playing)
                } else {
                    getColorFromId(context, R.color.state_pending)
                }
            }

            if (playersTeam2.isNotEmpty()) {
                colorChallenged = if (playersTeam2[0].confirmed.toBoolean()) {
                    getColorFromId(context, R.color.state_playing)
                } else {
                    getColorFromId(context, R.color.state_pending)
                }
            }

            if (playersTeam2.size > 1) {
                colorChallengedPartner = if (playersTeam2[1].confirmed.toBoolean()) {
                    getColorFromId(context, R.color.state_playing)
                } else {
                    getColorFromId(context, R.color.state_pending)
                }
            }

            binding.ivCurrentPlayer.setBorderColor(colorPlayer)
            binding.ivPartner.setBorderColor(colorPartner)
            binding.ivChallengedPartner.setBorderColor(colorChallengedPartner)
            binding.ivChallenged.setBorderColor(colorChallenged)

            // The type icon is chosen by event type. Type 2 is a challenge. Types 1 and 3 are a
            // match. Types 4 and 5 show a closed lock when blockedInscription is 1 and an open
            // lock otherwise, both tinted white.
            if (item.event?.type == 2) {
                binding.imgMatchType.setImageDrawable(getDrawableFromId(context,
                        R.drawable.ic_challenge_chat))
            } else if (item.event?.type == 1 || item.event?.type == 3) {
                binding.imgMatchType.setImageDrawable(getDrawableFromId(context,
                        R.drawable.ic_match_chat))
            } else if (item.event?.type == 4 || item.event?.type == 5) {
                if (item.event?.blockedInscription == 1) {
                    val icLock = getDrawableFromId(context, R.drawable.outline_lock_black_24)
                    icLock?.setTint(Color.WHITE)
                    binding.imgMatchType.setImageDrawable(icLock)
                } else {
                    val icLock = getDrawableFromId(context, R.drawable.ic_loc_opened)
                    icLock?.setTint(Color.WHITE)
                    binding.imgMatchType.setImageDrawable(icLock)
                }
            }

            // Defaults are restored before the state switch, so a recycled holder that last showed
            // a finished event does not keep the finished circles.
            binding.siglaChallenged.background = defaultSiglaChallengedBackground
            binding.siglaPartner.background = defaultSiglaPartnerBackground
            binding.siglaPartnerChallenger.background = defaultSiglaPartnerChallengerBackground

            when (item.event?.state) {
                // States 3 and 4 use the played styling. This overrides all four borders set above
                // with match_status_played. The status text is left as bound.
                4, 3 -> {
                    binding.tvStatus.background = getDrawableFromId(context, R.drawable.oval_match_status_played)
                    binding.pnlPlayers.background =
                            getDrawableFromId(context, R.drawable.oval_match_players_played)
                    binding.ivCurrentPlayer.setBorderColor(getColorFromId(context, R.color.match_status_played))
                    binding.ivPartner.setBorderColor(getColorFromId(context, R.color.match_status_played))
                    binding.ivChallengedPartner.setBorderColor(getColorFromId(context, R.color.match_status_played))
                    binding.ivChallenged.setBorderColor(getColorFromId(context, R.color.match_status_played))

                    binding.siglaChallenged.background =
                        getDrawableFromId(context, R.drawable.circle_text_finished)
                    binding.siglaPartner.background =
                        getDrawableFromId(context, R.drawable.circle_text_finished)

                    binding.siglaPartnerChallenger.background =
                        getDrawableFromId(context, R.drawable.circle_text_finished)

                }
                // State 2 sets the confirmed text and drawables. Any other or null state falls to
                // the pending styling below.
                2 -> {
                    binding.tvStatus.text = context.getString(R.string.state_confirmed)
                    binding.tvStatus.background =
                            getDrawableFromId(context, R.drawable.oval_match_status_confirm)
                    binding.pnlPlayers.background =
                            getDrawableFromId(context, R.drawable.oval_match_players_confirmed)
                }
                else -> {
                    binding.tvStatus.text = context.getString(R.string.pending)
                    binding.tvStatus.background =
                            getDrawableFromId(context, R.drawable.oval_match_status_pending)
                    binding.pnlPlayers.background =
                            getDrawableFromId(context, R.drawable.oval_match_players_pending)
                }
            }
        }
    }
}
