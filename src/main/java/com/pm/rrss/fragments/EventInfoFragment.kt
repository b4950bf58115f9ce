/*
 * Shows one match, loaded by the id in the fragment's "eventId" argument, and lets users edit its
 * date, time and address, manage its four player slots, and enter or validate set results.
 * onActivityCreated reads the id, starts observing the view model's event and wires the listeners.
 * Each non-null emission is stored in eventEx, which configureColorOfPlayers and then loadInfo
 * turn into borders, labels and button visibility. Tapping a player slot sets typeUser and calls
 * showDismissSelectPlayers, which chooses a dialog or a player picker from the match type, its
 * state and the logged user's role. Server actions show progressBarRRSS and run an imported
 * suspend extension on Dispatchers.IO, sharing eventEx, sets, selectedDate, selectedTime and
 * typeUser with this class.
 */
package com.pm.rrss.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pm.rrss.R
import com.pm.rrss.activities.MapsSocialActivity
import com.pm.rrss.activities.PlayersPublicPrivateMatchActivity
import com.pm.rrss.adapters.PlayerEventAdapter
import com.pm.rrss.adapters.SetsAdapter
import com.pm.rrss.data.dto.Contact
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.model.SetMatchEx
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.fragments.accEdit as accEditCoroutine
import com.pm.rrss.fragments.addPublicPlayerFromResult as sendPlayerInvite
import com.pm.rrss.fragments.addToMatch as sendMatchRequest
import com.pm.rrss.fragments.addToPublicMatch as sendPublicMatchRequest
import com.pm.rrss.fragments.addUnregisteredPlayerFromResult as sendContactInvite
import com.pm.rrss.fragments.confirmInMatch as sendConfirmInMatch
import com.pm.rrss.fragments.confirmSet as confirmSetCoroutine
import com.pm.rrss.fragments.loadDismissSelectPlayers as showPlayersToInvite
import com.pm.rrss.fragments.loadSelectPlayerView as sendSelectedPlayers
import com.pm.rrss.fragments.refuseMatchAction as sendRefuseMatch
import com.pm.rrss.fragments.removeFromMatchAction as sendRemoveFromMatch
import com.pm.rrss.fragments.runDeleteMatchResult as sendDeleteMatchResult
import com.pm.rrss.fragments.validateResultOf as validateResultCoroutine
import com.pm.rrss.util.digits
import com.pm.rrss.util.format
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.getTowLetters
import com.pm.rrss.util.toBoolean
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignLeft
import com.skydoves.balloon.showAlignRight
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date
import java.util.TimeZone
import kotlinx.android.synthetic.main.event_info_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Several members are internal or public, not private, so that the same-module functions imported
 * above under the send…/…Coroutine aliases can reach them.
 */
class EventInfoFragment : Fragment() {
    /**
     * Scoped to this fragment by viewModels(), so a new fragment instance gets a new view model
     * and reloads the event.
     */
    internal val viewModel: EventsListViewModel by viewModels()
    internal lateinit var viewPlayerAdapter: PlayerEventAdapter
    private lateinit var viewPlayerManager: RecyclerView.LayoutManager
    /**
     * Stays null until the first non-null emission of viewModel.event, so loadInfo's non-null
     * assertions hold only because the observer calls it after assigning this field.
     */
    internal var eventEx: EventEx? = null
    /**
     * Assigned first in onActivityCreated. showDismissSelectPlayers compares its idPlayer with
     * toString() of the team members' ids, so both sides are compared as text.
     */
    internal lateinit var currentUser: PlayerDevice
    /**
     * accEdit copies these into the event only when at least one of them is nonzero, so the pair
     * 0.0, 0.0 leaves the stored coordinates untouched.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Holds text in the form dd-MM-yyyy; the time below holds HH:mm. An empty string means not
     * chosen or cleared with Cancel, and then checkAllDataSet refuses to open result entry and
     * accEdit keeps the old date.
     */
    var selectedDate: String = ""
    var selectedTime: String = ""
    /**
     * Updated by the address TextWatcher after every edit.
     */
    var selectedPlace: String = ""
    /**
     * Read from the "eventId" argument and set to 0 when there are no arguments; passed to
     * loadEvent and to the player-picker intent.
     */
    var idMatch = 0

    /**
     * The four slot codes 0 to 3 stored in typeUser: codes 0 and 1 are the first and second player
     * of team1, codes 2 and 3 the first and second player of team2. showDismissSelectPlayers turns
     * a code into index 0 or 1 of that team's teamGroupPlayers.
     */
    var ADDING_PLAYER1 = 0
    internal val ADDING_PLAYER1_PARTNER = 1
    internal val ADDING_OPPONENT = 2
    internal val ADDING_OPPONENT_PARTNER = 3
    /**
     * Set by the avatar and initials click listeners just before showDismissSelectPlayers runs.
     * addPlayerPublicPrivateMatch reads it again later to choose a team, so it must still hold the
     * last tapped slot when a picked player comes back.
     */
    var typeUser = 0
    /**
     * Both flags are tested together in loadSelectPartnerPopup, so once either balloon has been
     * shown no partner balloon appears again for this fragment instance.
     */
    private var popuPartner = false
    private var popuPartnerChallenge = false
    /**
     * Rows backing SetsAdapter. The list starts with one row, addSet and removeSet change it in
     * place, and removeSet never takes it below one row.
     */
    internal val sets = ArrayList<SetMatchEx>()

    companion object {
        // Sets no arguments, so idMatch falls back to 0 unless the caller adds an "eventId"
        // argument.
        fun newInstance() = EventInfoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager attaches the returned view, and the
        // synthetic properties used in onActivityCreated (rvSet, txtDate and the rest) look their
        // views up in it.
        return LayoutInflater.from(requireContext()).inflate(R.layout.event_info_fragment, null)

    }

    /**
     * Does nothing when the view is not yet created. It asks the view model to load idMatch and
     * then observes the result with viewLifecycleOwner, so emissions stop when the view is
     * destroyed. Each non-null event is prepared, stored in eventEx, coloured and rendered, in
     * that order.
     */
    private fun suscribeUI() {
        view?.let {
            viewModel.loadEvent(idMatch)
            viewModel
                .event
                .observe(viewLifecycleOwner) {
                    it?.let {
                        // Runs on the emitted object before it becomes eventEx, so every later
                        // reader of eventEx sees the object after this call.
                        it.loadPlayerIntoTeamEvent()
                        eventEx = it
                        // A failure while colouring the avatars is only logged, so loadInfo still
                        // runs and the screen is filled in even when the borders are not.
                        try {
                            configureColorOfPlayers()
                        } catch (e:Exception){
                            Log.e("this","",e)
                        }
                        loadInfo()
                    }

                }
        }
    }

    private lateinit var viewAdapter: SetsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Order matters here: currentUser must be set before any listener compares ids with it, and
     * idMatch must be read before suscribeUI passes it to loadEvent. The view already exists here
     * because onCreateView has returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
                currentUser = PlayerDevice.getLoggedUser(requireContext())
        idMatch=arguments?.getInt("eventId") ?: 0
        suscribeUI()
        viewManager = LinearLayoutManager(context)
        viewAdapter = SetsAdapter()
        // On the empty list the first row gets number sets.size + 1 = 1, the third constructor
        // argument. addSet numbers every later row the same way.
        val set1 = SetMatchEx()
            set1.set = SetMatch(0,0,sets.size + 1, 0, 0)

        sets.add(set1)
        // The adapter gets the same ArrayList instance that addSet and removeSet mutate, and
        // actAdapter announces those changes.
        viewAdapter.submitList(sets)
        rvSet.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
        viewPlayerManager = LinearLayoutManager(context)
        viewPlayerAdapter = PlayerEventAdapter(requireContext())
        rvPlayers.apply {
            layoutManager = viewPlayerManager
            adapter = viewPlayerAdapter
        }
        // Both pickers open at the current time and do nothing unless eventEx reports that the
        // event can be edited.
        txtDate.setOnClickListener {
            this.showDatePicker(Date().time)
        }
        txtTime.setOnClickListener {
            this.showTimePicker(Date().time)
        }
        btnGoMap.setOnClickListener {
            goToMap()
        }
        // Switches to result entry by showing rvSet and rlEditSet and hiding the match data. This
        // happens only when date, time and address are filled and still equal to the saved event.
        // btnHide reverses the four visibility changes.
        btnShowSet.setOnClickListener {
            if (this.checkAllDataSet()) {
                rvSet.visibility = View.VISIBLE
                dataMatch.visibility = View.GONE
                rlEditSet.visibility = View.VISIBLE
                rlAddSet.visibility = View.GONE
            }
        }
        btnHide.setOnClickListener {
            rvSet.visibility = View.GONE
            dataMatch.visibility = View.VISIBLE
            rlEditSet.visibility = View.GONE
            rlAddSet.visibility = View.VISIBLE
        }
        addSets.setOnClickListener {
            addSet()
        }
        btnRm.setOnClickListener { this.removeSet() }
        btnConfirmSet.setOnClickListener { this.confirmSet() }
        btnValidateSet.setOnClickListener {
            validateResult()
        }
        // Keeps selectedPlace equal to the address text after every change, including the setText
        // calls in loadInfo.
        txtAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    selectedPlace = ""
                }
                selectedPlace = "$editable"
            }
        })

        // Locks the edit fields and hides the validate button before the click goes to
        // DeleteMatchResultClickListener, which receives this fragment.
        btnDeleteResult.setOnClickListener {
            this@EventInfoFragment.disableViews()
            btnValidateSet.visibility = View.GONE
            DeleteMatchResultClickListener(this@EventInfoFragment).onClick(it)
        }

        // Shares a plain-text invitation through the system chooser. The text fills the
        // rss_invite_friend_msg format with the logged user's name and the current date and time
        // labels, the same message that invitePlayer builds.
        btn_invite.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT, String.format(
                        getString(R.string.rss_invite_friend_msg),
                        PlayerDevice.getLoggedUser(requireContext()).name,
                        txtDate.text,
                        txtTime.text
                    )
                )

            }
            startActivity(Intent.createChooser(sendIntent, ""))

        }
        // The date, time and address fields always start disabled here; enableViews is the only
        // code in this class that turns them back on.
        this@EventInfoFragment.disableViews()
    }

    /**
     * Renders eventEx into the views. The order is: date and time, status, the four player slots,
     * the sets summary, the address, the edit lock, the result buttons, the challenge partner hint
     * and the public-match panel. It assumes eventEx and its event are non-null, which the
     * observer guarantees.
     */
    private fun loadInfo() {
        val eventEx = eventEx!!
        val event = eventEx.event!!

        // Writing selectedDate and selectedTime together with the labels makes an untouched screen
        // pass isEdited. When dateMatch is null, both keep their previous values, which are empty
        // at first.
        event.dateMatch?.let {
            requireView().findViewById<TextView>(R.id.txtDate).run {
                text = it.formatTo(pattern = "dd-MM-yyyy")
            }
            requireView().findViewById<TextView>(R.id.txtTime).run {
                text = it.formatTo(pattern = "HH:mm")
                selectedTime = text.toString()
            }
            selectedDate = requireView().findViewById<TextView>(R.id.txtDate).text.toString()
        }
        requireView().findViewById<TextView>(R.id.tvStatus).run {
            text = event.getStatusText(this@EventInfoFragment.context)
            background = event.getStatusGeneralBackground(this@EventInfoFragment.context)
        }


        // Each of the four slots follows one pattern: an unregistered player shows the two-letter
        // initials from getTowLetters, a registered one gets a Glide avatar with ic_no_player as
        // placeholder and error image, and the name label is set in both cases. team1's first
        // player fills the CurrentPlayer views.
        if (event.team1.isTeam1Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaCurrentPlayer).run {
                text = event.team1.getTeam1UserName(true, requireContext()).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaCurrentPlayer).visibility =
                View.GONE
            Glide.with(requireContext())
                .load(event.team1.getTeam1Avatar())
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer))
        }
        requireView().findViewById<TextView>(R.id.tvCurrentPlayer).text =
            event.team1.getTeam1UserName(true, requireContext())

        // team1's second player fills the Partner views.
        if (event.team1.isTeam2Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaPartner).run {
                text = event.team1.getTeam2UserName(true, this@EventInfoFragment.context).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaPartner).visibility = View.GONE
            Glide.with(requireContext())
                .load(event.team1.getTeam2Avatar())
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivPartner))
        }
        requireView().findViewById<TextView>(R.id.tvPartner).text =
            event.team1.getTeam2UserName(true, requireContext())


        // team2's first player fills the Challenged views.
        if (event.team2.isTeam1Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaChallenged).run {
                text = event.team2.getTeam1UserName(true, requireContext()).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaChallenged).visibility = View.GONE
            Glide.with(requireContext())
                .load(event.team2.getTeam1Avatar())
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivChallenged))
        }
        requireView().findViewById<TextView>(R.id.tvChallenged).text =
            event.team2.getTeam1UserName(true, requireContext())

        // team2's second player fills the ChallengedPartner views.
        if (event.team2.isTeam2Unregistered()) {
            requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).run {
                text = event.team2.getTeam2UserName(true, this@EventInfoFragment.context).getTowLetters()
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).visibility =
                View.GONE
            Glide.with(requireContext())
                .load(event.team2.getTeam2Avatar())
                .placeholder(R.drawable.ic_no_player)
                .error(R.drawable.ic_no_player)
                .into(requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner))
        }
        requireView().findViewById<TextView>(R.id.tvChallengedPartner).text =
            event.team2.getTeam2UserName(true, context)

        // tvVersus shows the event's sets as text, as returned by getSetsToString.
        requireView().findViewById<TextView>(R.id.tvVersus).text = event.getSetsToString()
        // A public match with a club shows the club's address instead of the event's. isEdited
        // accepts either value as unchanged.
        requireView().findViewById<EditText>(R.id.txtAddress).setText(event.address)
        if (event.isPublicMatch) {
            event.club?.let {
                requireView().findViewById<EditText>(R.id.txtAddress).setText(it.address)
            }
        }
        // The focus and selection flags change only when editing is forbidden; when editing is
        // allowed they keep their layout values. disableViews separately controls isEnabled.
        val canBeEdited = eventEx.canBeEdited(requireContext())
        if (!canBeEdited) {
            requireView().findViewById<EditText>(R.id.txtAddress).run {
                isClickable = canBeEdited
                isFocusable = canBeEdited
                setTextIsSelectable(canBeEdited)
                isFocusableInTouchMode = canBeEdited
            }
            requireView().findViewById<TextView>(R.id.txtDate).run {
                isClickable = canBeEdited
                isFocusable = canBeEdited
                setTextIsSelectable(canBeEdited)
                isFocusableInTouchMode = canBeEdited
            }
            requireView().findViewById<TextView>(R.id.txtTime).run {
                isClickable = canBeEdited
                isFocusable = canBeEdited
                setTextIsSelectable(canBeEdited)
                isFocusableInTouchMode = canBeEdited
            }
        }
        val loggedUser = PlayerDevice.getLoggedUser(context)
        // Result entry (btnShowSet and imgAddResult) is offered only in state 2, and only to a
        // player of the match or an admin of its group.
        requireView().findViewById<Button>(R.id.btnShowSet).visibility =
            if (event.state == 2) {
                if (!eventEx.isMePlayer(loggedUser) && !eventEx.isMeAdminOfGroup(requireContext())!!) View.GONE
                else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }
        requireView().findViewById<ImageView>(R.id.imgAddResult).visibility = if (event.state == 2) {
            if (!eventEx.isMePlayer(loggedUser) && !eventEx.isMeAdminOfGroup(requireContext())!!) View.GONE
            else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
        // The delete-result button appears only in state 3, for a group admin, on a non-challenge
        // match. Nothing in loadInfo hides it again once shown.
        if (event.state == 3 && eventEx.isMeAdminOfGroup(requireContext())!!) {
            if (!event.isChallenger()) {
                requireView().findViewById<Button>(R.id.btnDeleteResult).visibility =
                    View.VISIBLE
            }
        }
        // The validate button starts hidden. It becomes visible only in state 2, on a
        // non-challenge match, while btnDeleteResult is not visible, and only if the event has
        // sets. For example, a confirmed player who has already proposed a result and is not an
        // admin keeps it hidden.
        val validate = requireView().findViewById<Button>(R.id.btnValidateSet)
        validate.visibility = View.GONE
        val eventSets = event.sets

        // Sets can be validated by a confirmed player who has not proposed a result yet, or by a group admin
        if ((eventEx.isMePlayerConfirmed(loggedUser)
                        && eventSets != null
                        && eventSets.isNotEmpty()
                        && !eventEx.ownResultProposed(loggedUser)) || (eventSets != null
                        && eventSets.isNotEmpty()
                        && eventEx.isMeAdminOfGroup(requireContext())!!)
        ) {
            if (event.state == 2) {
                if (requireView().findViewById<Button>(R.id.btnDeleteResult).visibility != View.VISIBLE) {
                    if (!event.isChallenger()) {
                        validate.visibility = View.VISIBLE
                    }
                }
            } else {
                validate.visibility = View.GONE
            }

        } else {
            validate.visibility = View.GONE
        }
        // In a challenge, the first visitor player without a second visitor gets the balloon next
        // to the challenged partner's avatar. Failing that, the first local player without a
        // partner gets it next to the partner's avatar.
        if (event.isChallenger()) {
            if ((eventEx.isMeFirstVisitorPlayer(loggedUser)
                            && !eventEx.isSecondVisitorPlayerPresent())
            ) {
                loadSelectPartnerPopup(false)
            } else if (event.isChallenger()) {
                if (eventEx.isMeFirstLocalPlayer(loggedUser)
                    && !eventEx.isSecondLocalPlayerPresent()
                ) {
                    loadSelectPartnerPopup(true)
                }
            }
        }
        // Public matches show category, club and a white-tinted lock icon. The closed lock is used
        // when blockedInscription is 1, the open one for any other value.
        if (event.isPublicMatch) {
            requireView().findViewById<TextView>(R.id.tvCategory).text = event.category?.name
            requireView().findViewById<TextView>(R.id.tvClub).text = event.club?.name
            requireView().findViewById<LinearLayout>(R.id.pnlType).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgMatchType).run {
                setImageDrawable(
                    if (event.blockedInscription == 1)
                        this@EventInfoFragment.context?.getDrawableFromId(R.drawable.outline_lock_black_24)
                            ?.apply { setTint(Color.WHITE) }
                    else
                        this@EventInfoFragment.context?.getDrawableFromId(R.drawable.ic_loc_opened)
                            ?.apply { setTint(Color.WHITE) }
                )
            }
        }
    }




    /**
     * Shows a one-off hint balloon 40% of the screen wide that closes after 3000 ms. With user
     * true it sits to the right of ivPartner with a left-pointing arrow; otherwise it sits to the
     * left of ivChallengedPartner with a right-pointing arrow. After the first balloon the flag
     * stops any further one.
     */
    private fun loadSelectPartnerPopup(user: Boolean) {

        if (!popuPartner && !popuPartnerChallenge) {

            val balloon = Balloon.Builder(requireContext()).apply {
                setArrowSize(10)
                setPaddingLeft(2)
                setPaddingRight(2)
                setPaddingBottom(2)
                setPaddingTop(2)
                setWidthRatio(0.4f) // 0.4 --> 40% del ancho de pantalla
                setCornerRadius(4f)
                setAlpha(0.8f)
                setTextGravity(1)
                setText(getString(R.string.select_partner_challenge))
                setTextColorResource(R.color.chat_other_user_message_background)
                setBackgroundColorResource(R.color.unread_red)
                if (user)
                    setArrowOrientation(ArrowOrientation.LEFT)
                else
                    setArrowOrientation(ArrowOrientation.RIGHT)

                setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                setLifecycleOwner(lifecycleOwner)
                setAutoDismissDuration(3000L)
            }.build()
            if (user)
                requireView().findViewById<CircleImageView>(R.id.ivPartner).showAlignRight(balloon)
            else
                requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner)
                    .showAlignLeft(balloon)
            if (user)
                popuPartner = true
            else popuPartnerChallenge = true
        }

    }


    /**
     * Colours the four avatar borders from confirmations, then overrides them by match state.
     * Every border starts as match_status_pending; a slot turns state_playing when its team member
     * is confirmed and state_pending otherwise. For example, team1 with a confirmed first member
     * and an unconfirmed, registered second member gives state1 playing and state2 pending. The
     * method also re-installs the slot click listeners on every emission, each replacing the
     * previous one.
     */
    private fun configureColorOfPlayers() {
        val ctx = requireContext()
        var state1 = ctx.getColorFromId(R.color.match_status_pending)
        var state2 = ctx.getColorFromId(R.color.match_status_pending)
        var state3 = ctx.getColorFromId(R.color.match_status_pending)
        var state4 = ctx.getColorFromId(R.color.match_status_pending)
        // Team membership comes from the flat eventEx.teamGroupPlayer list matched by idTeam. The
        // first and second slots follow that list's order, not teamGroupPlayers, which
        // showDismissSelectPlayers uses.
        val team1 = eventEx?.teamGroupPlayer?.filter{it.idTeam== eventEx?.event?.team1?.idTeam} // Para ver confirmaciones de cada equipo
        val team2 = eventEx?.teamGroupPlayer?.filter{it.idTeam== eventEx?.event?.team2?.idTeam}

        if ((team1!= null) && team1.isNotEmpty()) {
            state1 = if (team1.first().confirmed.toBoolean())
                ctx.getColorFromId(R.color.state_playing)
            else
                ctx.getColorFromId(R.color.state_pending)
        }
        // A second member is looked at only when the team has at least two entries. An
        // unregistered second player counts as playing whatever its confirmed flag says.
        if (( team1?.size?:0) > 1){
            if (eventEx?.event?.team1?.isTeam2Unregistered() == true)
                state2 = ctx.getColorFromId(R.color.state_playing)
            else
                state2 = if (team1?.get(1)?.confirmed?.toBoolean() == true)
                    ctx.getColorFromId(R.color.state_playing)
                else
                    ctx.getColorFromId(R.color.state_pending)
            }
              // For team2 an unregistered first player also counts as playing, unlike team1's
              // first slot.
              if ((team2 != null)&& team2.isNotEmpty())  {
            state3 = if (eventEx?.event?.team2?.isTeam1Unregistered() == true || team2.first().confirmed.toBoolean())
                ctx.getColorFromId(R.color.state_playing)
            else
                ctx.getColorFromId(R.color.state_pending)
        }
        if (( team2?.size?:0) > 1){

            if ( eventEx?.event?.team2?.isTeam2Unregistered() == true)
                state4 = ctx.getColorFromId(R.color.state_playing)
            else
                state4 = if (team2?.get(1)?.confirmed?.toBoolean() == true)
                    ctx.getColorFromId(R.color.state_playing)
                else
                    ctx.getColorFromId(R.color.state_pending)

        }

        requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setBorderColor(state1)
        requireView().findViewById<CircleImageView>(R.id.ivPartner).setBorderColor(state2)
        requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner).setBorderColor(state4)
        requireView().findViewById<CircleImageView>(R.id.ivChallenged).setBorderColor(state3)
        // Ponemos tamaño de bordes
        requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setBorderWidth(10)
        requireView().findViewById<CircleImageView>(R.id.ivPartner).setBorderWidth(10)
        requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner).setBorderWidth(10)
        requireView().findViewById<CircleImageView>(R.id.ivChallenged).setBorderWidth(10)


        val eventState = (eventEx?.event?.state)
        // States 3 and 4 paint every border, the status badge and the panel in the played style
        // and hide the calendar row with INVISIBLE, so its space stays. In the observer, loadInfo
        // runs after this and sets tvStatus again from the event.
        if ((eventState == 4)|| (eventState == 3)) { // Partido jugado
            requireView().findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.played)
           requireView().findViewById<TextView>(R.id.tvStatus).background =
                ctx.getDrawableFromId(R.drawable.oval_match_status_played)

            requireView().findViewById<RelativeLayout>(R.id.pnlPlayers).background =
                ctx.getDrawableFromId(R.drawable.oval_match_players_played)
            // Ponemos color igual para todos los bordes
            requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<CircleImageView>(R.id.ivPartner).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<CircleImageView>(R.id.ivChallenged).setBorderColor(
                ctx.getColorFromId(R.color.match_status_played)
            )
            requireView().findViewById<LinearLayout>(R.id.ly_add_calendar).visibility = View.INVISIBLE
            // Sigla challenged
            requireView().findViewById<TextView>(R.id.siglaChallenged).background =
                ctx.getDrawable(
                    R.drawable.circle_text_finished
                )

            requireView().findViewById<TextView>(R.id.siglaPartner).background = ctx.getDrawable(
                R.drawable.circle_text_finished
            )

            requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).background =
                ctx.getDrawable(
                    R.drawable.circle_text_finished
                )


        } else if (eventState == 2){
            requireView().findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.state_confirmed)
            requireView().findViewById<TextView>(R.id.tvStatus).background =
                ctx.getDrawableFromId(R.drawable.oval_match_status_confirm)
            requireView().findViewById<RelativeLayout>(R.id.pnlPlayers).background =
                ctx.getDrawableFromId(R.drawable.oval_match_players_confirmed)
        } else {
            requireView().findViewById<TextView>(R.id.tvStatus).text =
                getString(R.string.pending)
            requireView().findViewById<TextView>(R.id.tvStatus).background =
                ctx.getDrawableFromId(R.drawable.oval_match_status_pending)
            requireView().findViewById<RelativeLayout>(R.id.pnlPlayers).background =
                ctx.getDrawableFromId(R.drawable.oval_match_players_pending)
        }

        requireView().findViewById<CircleImageView>(R.id.ivCurrentPlayer).setOnClickListener {
            // The first team1 slot reacts only when the event type is 1; the other three slots
            // react to any type and leave the decision to showDismissSelectPlayers.
            if (eventEx?.event?.type == 1 ) {
                typeUser= ADDING_PLAYER1
                showDismissSelectPlayers()
            }
        }

        requireView().findViewById<TextView>(R.id.siglaPartner).setOnClickListener {
            typeUser= ADDING_PLAYER1_PARTNER
            showDismissSelectPlayers()
        }

        requireView().findViewById<CircleImageView>(R.id.ivPartner).setOnClickListener {
            typeUser= ADDING_PLAYER1_PARTNER
            showDismissSelectPlayers()
        }

        requireView().findViewById<TextView>(R.id.siglaChallenged).setOnClickListener {
            typeUser= ADDING_OPPONENT
            showDismissSelectPlayers()
        }
        requireView().findViewById<CircleImageView>(R.id.ivChallenged).setOnClickListener {
            typeUser= ADDING_OPPONENT
            showDismissSelectPlayers()
        }
        requireView().findViewById<TextView>(R.id.siglaPartnerChallenger).setOnClickListener {
            typeUser= ADDING_OPPONENT_PARTNER
            showDismissSelectPlayers()
        }
        requireView().findViewById<CircleImageView>(R.id.ivChallengedPartner)
            .setOnClickListener {
                typeUser= ADDING_OPPONENT_PARTNER
                showDismissSelectPlayers()
            }
    }



    /**
     * Decides what a tap on a slot does. It returns at once in states 3 and 4. Otherwise it
     * resolves the tapped slot's TeamGroupPlayer (null for an empty slot) and tries the branches
     * in order: type 3, admin on a normal match, admin on a challenge, non-player sign-up, own
     * slot, partner invites, owner actions, challenge partner removal, and the public-match
     * branches. Each branch returns, so the first that matches wins.
     */
    private fun showDismissSelectPlayers() {
        if (this@EventInfoFragment.eventEx?.event?.state == 4) {
            return
        }

        if (this@EventInfoFragment.eventEx?.event?.state == 3) {
            return
        }

        val loggedPlayer = PlayerDevice.getLoggedUser(context)

        // Slots 1 and 3 are looked up only when the team has more than one member, so a one-member
        // team always reports its partner slot as empty.
        val userSelect: TeamGroupPlayer? = if (typeUser == ADDING_PLAYER1) {
            this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.getOrNull(0)
        } else if (typeUser == ADDING_PLAYER1_PARTNER) {
            if ((this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.size ?: 0) > 1) {
                this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.getOrNull(1)
            } else {
                null
            }
        } else if (typeUser == ADDING_OPPONENT) {
            this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.getOrNull(0)
        } else if (typeUser == ADDING_OPPONENT_PARTNER) {
            if ((this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.size ?: 0) > 1) {
                this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.getOrNull(1)
            } else {
                null
            }
        } else {
            null
        }

        // Type 3: an empty slot opens PlayersPublicPrivateMatchActivity with request code 12, and
        // its answer arrives in onActivityResult. A filled slot can be acted on only by the rules
        // below.
        if (this.eventEx?.event?.type == 3) {
            if (userSelect == null) {
                val intent = Intent(
                    requireContext(),
                    PlayersPublicPrivateMatchActivity::class.java
                )
                intent.putExtra("eventId", this@EventInfoFragment.idMatch)
                startActivityForResult(intent, 12)
                return
            }

            // Only the match creator or the selected player can act on the selection
            if (currentUser.idPlayer != this@EventInfoFragment.eventEx?.event?.idPlayer?.toString() &&
                currentUser.idPlayer != userSelect.idPlayer?.toString()
            ) {
                return
            }

            // An unregistered player gets a three-item list. Its indices 0, 1 and 2 match the
            // order of the options array: remove, share an invitation, cancel.
            if (null != userSelect.playerUnregistered) {
                //Quitar jugador de partido
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setTitle(getString(R.string.match))
                val options = arrayOf<CharSequence>(
                    getString(R.string.delete_player),
                    getString(R.string.invite),
                    getString(R.string.cancelar)
                )
                dialog.setItems(options) { di, which ->
                    when (which) {
                        0 -> {
                            di.dismiss()
                            removeFromMatch(userSelect)
                        }
                        1 -> {
                            invitePlayer()
                            di.dismiss()
                        }
                        2 -> {
                            di.dismiss()
                        }
                    }
                }
                val dialog2 = dialog.create()
                dialog2.show()

                return
            }

            //Quitar de partido a jugador
            val msg = if (currentUser.idPlayer == userSelect.idPlayer?.toString()) {
                R.string.abandonar_partido
            } else {
                R.string.sign_out_other_question
            }

            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(msg)
                .setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        removeFromMatch(userSelect)
                    })
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
            val dialog2 = dialog.create()
            dialog2.show()
            return
        }

        // Admin on a non-challenge match, in states 1 and 2. The text of this branch's first
        // dialog puts select_player on the positive button and OK on the negative one, so the
        // button labelled OK signs the admin up through their own group player. An admin who
        // already plays goes straight to the picker. Other states do nothing.
        if (this.eventEx!!.isMeAdminOfGroup(requireContext()) && !this.eventEx!!.event!!.isChallenger()) {
            // Si es admin del grupo.
            if (userSelect == null && ((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2))) {
                if (!eventEx!!.isMePlayer(loggedPlayer)) {
                    val msg = if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
                        getString(R.string.sign_up_visit)
                    } else {
                        getString(R.string.sign_up_local)
                    }

                    //Preguntas si el seleccionado o el mismo
                    showAlertDialog(
                        "",
                        msg,
                        getString(R.string.select_player),
                        getString(android.R.string.ok),
                        actionOk = {
                            showSelectPlayerView()
                        },
                        actionCancel = {
                            val myPlayerGroup =
                                eventEx?.event?.group?.getMyselfPlayerGroup(requireContext())
                            myPlayerGroup?.let { addToMatch(it) }
                        }
                    )
                    return
                }
                showSelectPlayerView()
                return
            }

            //esta puesto
            if (((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2)) && userSelect != null) {

                // A placed but unconfirmed player can be confirmed (positive) or deleted
                // (negative). A confirmed player can only be removed after an OK.
                if (userSelect.confirmed != 1) {
                    val msg = getString(R.string.player_confirm)

                    showAlertDialog(
                        getString(R.string.edit_player),
                        getString(R.string.edit_player_msg),
                        msg,
                        getString(R.string.delete_player),
                        actionOk = {
                            confirmInMatch(userSelect)
                        },
                        actionCancel = {
                            removeFromMatch(userSelect)
                        }
                    )
                } else {
                    val msg = getString(R.string.sign_out_other_question)

                    showAlertDialog(
                        "",
                        msg,
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel),
                        actionOk = {
                            removeFromMatch(userSelect)
                        },
                        actionCancel = {}
                    )
                }

            }
            return
        }

        // Admin on a challenge: only the partner slots 1 and 3 react. Here the labels follow the
        // usual order, so OK adds the admin's own group player and select_player opens the picker.
        // The message depends on the side: slot 3 gets sign_up_visit and slot 1 sign_up_local.
        if (this.eventEx!!.isMeAdminOfGroup(requireContext()) && this.eventEx!!.event!!.isChallenger()) {
            //desafio de equipos
            if (userSelect == null && ((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2))) {
                if (typeUser == ADDING_OPPONENT_PARTNER || typeUser == ADDING_PLAYER1_PARTNER) {
                    if (!eventEx!!.isMePlayer(loggedPlayer)) {
                        val msg =
                            if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
                                getString(R.string.sign_up_visit)
                            } else {
                                getString(R.string.sign_up_local)
                            }
                        //Preguntas si el seleccionado o el mismo
                        showAlertDialog(
                            "",
                            msg,
                            getString(android.R.string.ok),
                            getString(R.string.select_player),
                            actionOk = {
                                val myPlayerGroup =
                                    eventEx?.event?.group?.getMyselfPlayerGroup(requireContext())
                                myPlayerGroup?.let { addToMatch(it) }
                            },
                            actionCancel = {
                                showSelectPlayerView()
                            }
                        )
                        return
                    } else {
                        showSelectPlayerView()
                        return
                    }
                }
            }

            //esta puesto
            if (((eventEx?.event?.state == 1) || (eventEx?.event?.state == 2)) && userSelect != null) {
                if (typeUser == ADDING_OPPONENT_PARTNER || typeUser == ADDING_PLAYER1_PARTNER) {
                    if (userSelect.confirmed != 1) {

                        val msg = getString(R.string.player_confirm)
                        showAlertDialog(
                            getString(R.string.edit_player),
                            getString(R.string.edit_player_msg),
                            msg,
                            getString(R.string.delete_player),
                            actionOk = {
                                confirmInMatch(userSelect)
                            },
                            actionCancel = {
                                removeFromMatch(userSelect)
                            }
                        )
                    } else {
                        val msg = getString(R.string.sign_out_other_question)
                        showAlertDialog(
                            "",
                            msg,
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel),
                            actionOk = {
                                removeFromMatch(userSelect)
                            },
                            actionCancel = {}
                        )
                    }
                }
            }

            return
        }

        // No es administrador del grupo
        if (userSelect == null && this.eventEx?.isMePlayer(loggedPlayer) == false) {
            val msg = if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
                getString(R.string.sign_up_visit)
            } else {
                getString(R.string.sign_up_local)
            }

            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(msg)
                .setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        if (eventEx?.event?.isPublicMatch == true) {
                            val idPlayer = PlayerDevice.getLoggedUser(context).playerUuid
                            addToPublicMatch(idPlayer)
                        } else {
                            val myPlayerGroup =
                                eventEx?.event?.group?.getMyselfPlayerGroup(requireContext())
                            myPlayerGroup?.let { addToMatch(it) }
                        }
                    })
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
            val dialog2 = dialog.create()
            dialog2.show()
            return
        }

        // A user tapping their own slot in a non-public match. The first local player of a match
        // with a uuid gets nothing. The first visitor in a type 2 match is offered to refuse the
        // challenge, and a confirmed player is offered to sign out.
        if (userSelect != null && userSelect.idPlayer.toString() == currentUser.idPlayer &&
            this.eventEx?.event?.isPublicMatch == false
        ) {
            if ((this.eventEx == null || this.eventEx?.isMeFirstLocalPlayer(loggedPlayer) == true) &&
                !this.eventEx?.event?.uuid.isNullOrEmpty()
            ) {
                return
            }

            if (this.eventEx?.event?.type == 2 && this.eventEx?.isMeFirstVisitorPlayer(loggedPlayer) == true) {
                val msg: String =
                    getString(R.string.refusechallenge) + " " + getString(R.string.confirmchallengetext)

                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(msg)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            val myTeamGroupPlayer = eventEx?.teamGroupPlayer?.firstOrNull {
                                it.idPlayer?.toString() == loggedPlayer.idPlayer
                            }
                            myTeamGroupPlayer?.let { refuseMatch(it) }
                        })
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }

                val dialog2 = dialog.create()
                dialog2.show()

                return
            }

            if (this.eventEx?.isMePlayerConfirmed(loggedPlayer) == true) {
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.sign_out_question)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            removeFromMatch(userSelect)
                        })
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                val dialog2 = dialog.create()
                dialog2.show()
                return
            }

            // An unconfirmed player picks between OK, which confirms, Pending, whose listener is
            // empty so the dialog just closes, and Cancel, which refuses the match; dismissing the
            // dialog in another way does nothing.
            if (this.eventEx?.event?.isPublicMatch == false) {
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.event_confirm_question)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            confirmInMatch(userSelect)
                        })
                    .setNeutralButton(
                        R.string.pending_confirmation,
                        DialogInterface.OnClickListener { dialog, which ->

                        })
                    .setNegativeButton(android.R.string.cancel) { dialog, which ->
                        refuseMatch(userSelect)
                    }
                val dialog2 = dialog.create()
                dialog2.show()
                return
            }
            return
        }

        // A confirmed player in a type 2 match tapping an empty slot can fill their own team's
        // partner slot. The tap toggles player_container: a visible list is hidden together with
        // btn_invite, otherwise the candidates are computed.
        if (userSelect == null && this.eventEx?.isMePlayer(loggedPlayer) == true &&
            this.eventEx?.isMePlayerConfirmed(loggedPlayer) == true &&
            this.eventEx?.event?.type == 2
        ) {
            // Only the first player of the team can add its partner
            if (!((typeUser == ADDING_PLAYER1_PARTNER &&
                        eventEx?.event?.team1?.teamGroupPlayers?.firstOrNull()?.idPlayer.toString() == currentUser.idPlayer) ||
                        (typeUser == ADDING_OPPONENT_PARTNER &&
                                eventEx?.event?.team2?.teamGroupPlayers?.firstOrNull()?.idPlayer.toString() == currentUser.idPlayer))
            ) {
                return
            }

            // añadir jugadores
            val linearInflater: LinearLayout = requireView().findViewById(R.id.player_container)

            if (linearInflater.visibility == View.VISIBLE) {
                //Boton invitar
                requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.player_container)
                    .visibility = View.GONE
            } else {
                // Candidates are group players whose state is not 1 and who are not in the match.
                // If eventEx.teamGroupPlayer is null, any() yields null, which is not false, so
                // nobody qualifies. Unlike showSelectPlayerView, deleted players are not filtered
                // out here.
                val listPlayers = eventEx?.event?.group?.playersGroup?.filter {
                    it.state != 1 && eventEx?.teamGroupPlayer?.any { p -> p.idPlayer == it.idPlayer } == false
                } ?: emptyList()

                if (listPlayers.isNotEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        showPlayersToInvite(listPlayers)
                    }
                }
            }

            return
        }

        // The owner of a type 1 match may remove any placed player after an OK.
        if (userSelect != null && this.eventEx?.isMeOwner(loggedPlayer) == true &&
            this.eventEx?.event?.type == 1
        ) {
            // si estoy logeado y existe el jugador, presiono y quiero sacarle del partido.
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setMessage(R.string.sign_out_other_question)
                .setPositiveButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which ->
                        removeFromMatch(userSelect)
                    })
                .setNegativeButton(android.R.string.cancel) { _, _ -> }
            val dialog2 = dialog.create()
            dialog2.show()
            return
        }

        // In a challenge, only the first local or the first visitor player may remove the second
        // member of their own team. Every other tap on a filled challenge slot just returns.
        if (userSelect != null && this.eventEx?.event?.isChallenger() == true) {
            val isMyPartner = if (this.eventEx?.isMeFirstLocalPlayer(loggedPlayer) == true) {
                (this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.size ?: 0) > 1 &&
                        this@EventInfoFragment.eventEx?.event?.team1?.teamGroupPlayers?.getOrNull(1)?.idPlayer == userSelect.idPlayer
            } else if (this.eventEx?.isMeFirstVisitorPlayer(loggedPlayer) == true) {
                (this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.size ?: 0) > 1 &&
                        this@EventInfoFragment.eventEx?.event?.team2?.teamGroupPlayers?.getOrNull(1)?.idPlayer == userSelect.idPlayer
            } else {
                false
            }

            if (isMyPartner) {
                //Si estoy logeado y existe el jugador, presiono y quiero sacarle del partido.
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.sign_out_other_question_challenge)
                    .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { dialog, which ->
                            removeFromMatch(userSelect)
                        })
                    .setNegativeButton(android.R.string.cancel) { _, _ -> }
                val dialog2 = dialog.create()
                dialog2.show()
            }

            return
        }

        // The owner of a type 1 match fills an empty slot through the inline player list.
        if (userSelect == null && this.eventEx?.isMeOwner(loggedPlayer) == true &&
            this.eventEx?.event?.type == 1
        ) {
            showSelectPlayerView()
            return
        }

        // An empty slot of a public match opens the picker with the match uuid, or "" when it is
        // missing; the result comes back under request code 12.
        if (userSelect == null && this.eventEx?.event?.isPublicMatch == true) {
            val intent = Intent(requireContext(), PlayersPublicPrivateMatchActivity::class.java)
            intent.putExtra("eventId", this@EventInfoFragment.idMatch)
            val uuidMatch = this.eventEx?.event?.uuid ?: ""
            intent.putExtra("uuid_match", uuidMatch)
            startActivityForResult(intent, 12)
            return
        }

        // In a public match a player may leave their own slot, except the first local player. The
        // first local player may act on others: option 0 signs them out, and option 1, added only
        // when confirmed is 0, confirms them.
        if (userSelect != null && this.eventEx?.event?.isPublicMatch == true) {
            val loggedUser = PlayerDevice.getLoggedUser(requireContext())
            if (userSelect.idPlayer?.toString() == loggedUser.idPlayer) {
                if (this.eventEx?.isMeFirstLocalPlayer(loggedUser) == false) {
                    //Abandonar partido
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(R.string.abandonar_partido)
                        .setPositiveButton(
                            android.R.string.ok,
                            DialogInterface.OnClickListener { dialog, which ->
                                removeFromMatch(userSelect)
                            })
                        .setNegativeButton(android.R.string.cancel) { _, _ -> }
                    val dialog2 = dialog.create()
                    dialog2.show()
                }
            } else if (this.eventEx?.isMeFirstLocalPlayer(loggedUser) == true) {
                val dialog = AlertDialog.Builder(requireContext())
                val options = arrayListOf<CharSequence>(
                    getString(R.string.sign_out),
                )

                if (userSelect.confirmed == 0) {
                    options.add(getString(R.string.player_confirm))
                }

                dialog.setTitle(R.string.edit_player_msg)
                    .setItems(options.toTypedArray()) { di, which ->
                        when (which) {
                            0 -> {
                                removeFromMatch(userSelect)
                            }
                            1 -> {
                                confirmInMatch(userSelect)
                            }
                        }
                        di.dismiss()
                    }
                dialog.create().show()
            }
        }
    }

    /**
     * Toggles the inline player list. When the list is shown it hides the list and btn_invite.
     * Otherwise it builds candidates and launches sendSelectedPlayers on the IO dispatcher; with
     * no candidates nothing happens and the list stays hidden.
     */
    private fun showSelectPlayerView(){
        if (requireView().findViewById<LinearLayout>(R.id.player_container).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.player_container).visibility = View.GONE
        } else {
            // Group players that are still active and not yet in the match
            val players = eventEx?.event?.group?.playersGroup?.filter {
                // none() yields null when eventEx.teamGroupPlayer is null, and null is not true,
                // so in that case nobody is offered.
                it.state != 1 && eventEx?.teamGroupPlayer?.none { r -> r.idPlayer == it.idPlayer } == true && it.deleted == 0
            }
            if (players?.isNotEmpty() == true) {
                lifecycleScope.launch(Dispatchers.IO) {
                    sendSelectedPlayers(players)
                }
            }
        }
    }

    /**
     * Switches to the main dispatcher itself, so code running on Dispatchers.IO can call it. The
     * coroutine belongs to lifecycleScope and is cancelled when the fragment is destroyed.
     */
    internal fun showDialog(msg: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(msg).setTitle(R.string.app_name)
                .setPositiveButton(R.string.aceptar) { dialog, _ -> dialog.dismiss() }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Wires the positive button to actionOk and the negative one to actionCancel. Dismissing the
     * dialog in any other way runs neither. It builds the dialog directly, so callers must be on
     * the main thread.
     */
    internal fun showAlertDialog(
        title: String = "",
        msg: String,
        actionOkText: String,
        actionCancelText: String,
        actionOk: () -> Unit,
        actionCancel: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(msg).setPositiveButton(
            actionOkText
        ) { _, _ ->
            actionOk()
        }.setNegativeButton(
            actionCancelText
        ) { _, _ ->
            actionCancel()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Runs only once an event is loaded. It shows the progress bar, collapses an open player list
     * together with btn_invite, and sends the request on Dispatchers.IO.
     */
    private fun addToPublicMatch(uuidPlayer: String) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            // borrar las opciones
            if (requireView().findViewById<LinearLayout>(R.id.player_container).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.player_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility = View.GONE
            }
            lifecycleScope.launch(Dispatchers.IO) {
                sendPublicMatchRequest(uuidPlayer)
            }
        }
    }

    /**
     * Has the same guard, progress bar and list collapsing as addToPublicMatch, but takes a
     * GroupPlayer and sends it through sendMatchRequest. It is public, so code outside this class
     * can call it.
     */
    fun addToMatch(player: GroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            // borrar las opciones
            if (requireView().findViewById<LinearLayout>(R.id.player_container).visibility == View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.player_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_invite).visibility = View.GONE
            }
            lifecycleScope.launch(Dispatchers.IO) {
                sendMatchRequest(player)
            }
        }
    }

    /**
     * Picks the team from typeUser: slots 2 and 3 use team2's uuidTeam, any other code uses
     * team1's. For example, typeUser 3 with isContact true calls addUnregisteredPlayerMatch(team2
     * uuid, uuidPlayer). A missing team uuid returns "" without calling the view model.
     */
    internal suspend fun addPlayerPublicPrivateMatch(uuidPlayer: String, isContact: Boolean): String {
        val idTeam = if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
            eventEx?.event?.team2?.uuidTeam
        } else {
            eventEx?.event?.team1?.uuidTeam
        }

        return if (isContact) {
            if (idTeam != null) {
                viewModel.addUnregisteredPlayerMatch(idTeam, uuidPlayer)
            } else {
                ""
            }

        } else if (idTeam != null) {
            viewModel.addPlayerPublicPrivateMatch(idTeam, uuidPlayer)
        } else {
            ""
        }
    }

    /**
     * Builds the same share text as the btn_invite listener, reading the date and time labels
     * through requireView.
     */
    internal fun invitePlayer() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                String.format(
                    getString(R.string.rss_invite_friend_msg),
                    PlayerDevice.getLoggedUser(requireContext()).name,
                    requireView().findViewById<TextView>(R.id.txtDate).text,
                    requireView().findViewById<TextView>(R.id.txtTime).text
                )
            )
        }

        startActivity(Intent.createChooser(sendIntent, ""))
    }

    /**
     * Handles request code 12 from the player picker and never checks resultCode. The type of the
     * serializable "player" extra chooses between sendPlayerInvite and sendContactInvite; a
     * missing extra or any other type does nothing. Code 11 from goToMap is started on the
     * activity, so its result goes to the activity, not here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            12 -> {
                val player = data?.extras?.getSerializable("player")
                if (player is Player) {
                    requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                        View.VISIBLE
                    lifecycleScope.launch(Dispatchers.IO) {
                        sendPlayerInvite(player)
                    }
                } else if (player is Contact) {
                    requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                        View.VISIBLE
                    lifecycleScope.launch(Dispatchers.IO) {
                        sendContactInvite(player)
                    }
                }
            }
        }
    }

    /**
     * This method and the three below share one pattern: they act only when an event is loaded,
     * show progressBarRRSS on the main thread and hand the work to the named extension on
     * Dispatchers.IO.
     */
    private fun confirmInMatch(player: TeamGroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendConfirmInMatch(player)
            }
        }
    }

    /**
     * Takes no player, so it reads everything it needs from the fragment's own state.
     */
    internal fun deleteMatchResult() {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendDeleteMatchResult()
            }
        }
    }

    private fun refuseMatch(player: TeamGroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendRefuseMatch(player)
            }
        }
    }

    private fun removeFromMatch(player: TeamGroupPlayer) {
        if (eventEx?.event != null) {
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                sendRemoveFromMatch(player)
            }
        }
    }




    /**
     * Splits defaultDate into day, month and year with format. The dialog takes a zero-based
     * month, hence month - 1; the callback adds the 1 back and zero-pads. For example, monthOfYear
     * 0 and dayOfMonth 5 give "05-01-" followed by the year.
     */
    private fun showDatePicker(defaultDate:Long) {
        if(eventEx?.canBeEdited(requireContext()) == true) {
            val day = format(defaultDate, "dd").toInt()
            val month = format(defaultDate, "MM").toInt()
            val year = format(defaultDate, "yyyy").toInt()
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, monthOfYear, dayOfMonth ->
                    selectedDate = digits(dayOfMonth,2) + "-" + digits(monthOfYear + 1,2) + "-" + year
                    requireView().findViewById<TextView>(R.id.txtDate).text = selectedDate
                }, year, month-1, day
            )
            datePickerDialog.setMessage(getString(R.string.select_date))
            // Cancel clears both selectedDate and the label, so the screen then counts as
            // incomplete in checkAllDataSet, and accEdit will not change the date.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(android.R.string.cancel),
                DialogInterface.OnClickListener { di: DialogInterface, i:Int ->
                    if(i == DialogInterface.BUTTON_NEGATIVE){
                        selectedDate = ""
                        requireView().findViewById<TextView>(R.id.txtDate).text = selectedDate
                    }
                })
            datePickerDialog.show()
        }
    }

    private fun showTimePicker(defaultTime:Long) {
        if(eventEx?.canBeEdited(requireContext()) == true) {
            // The default is one minute after defaultTime, in 24-hour mode. For example, called at
            // 09:59:30 it computes from 10:00:30, so it opens at hour 10, minute 00.
            val minute = format(defaultTime + 60000L, "mm").toInt()
            val hour = format(defaultTime + 60000L, "HH").toInt()
            val mTimePicker = TimePickerDialog(
                requireContext(), { _, hour, minute ->
                    selectedTime = digits(hour,2) + ":" + digits(minute,2)
                    requireView().findViewById<TextView>(R.id.txtTime).text = selectedTime
                }, hour, minute, true
            )
            mTimePicker.setMessage(getString(R.string.select_time))
            // Cancel clears selectedTime and its label, with the same effects as clearing the
            // date.
            mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE,getString(android.R.string.cancel),
                DialogInterface.OnClickListener { di: DialogInterface, i:Int ->
                    if(i == DialogInterface.BUTTON_NEGATIVE){
                        selectedTime = ""
                        requireView().findViewById<TextView>(R.id.txtTime).text = selectedTime
                    }
                })
            mTimePicker.show()
        }
    }

    /**
     * Works only for events with idMatchRSS above 0. It writes coordinates, address and date into
     * eventEx.event in place, then sends the edit on Dispatchers.IO.
     */
    fun accEdit(){
        if (eventEx?.event!=null && (((eventEx?.event?.idMatchRSS ?: 0) > 0) )) {
            // Coordinates are narrowed to Float, and are written only when latitude or longitude
            // was assigned.
            if (latitude != 0.0 || longitude != 0.0) {
                eventEx?.event?.latitude = latitude.toFloat()
                eventEx?.event?.longitude = longitude.toFloat()
            }
            eventEx?.event?.address = requireView().findViewById<EditText>(R.id.txtAddress).text.toString()
            try {
                // The date is parsed in the device's default time zone. A parse error is only
                // logged, so the request still goes out with the previous dateMatch.
                if (selectedDate.isNotEmpty() && selectedTime.isNotEmpty()) {
                    eventEx?.event?.dateMatch =
                        toDate("$selectedDate $selectedTime",TimeZone.getDefault(),"dd-MM-yyyy HH:mm")
                }
            }catch (e:Exception){
                Log.e("javaClass","Error al setear la fecha del partido",e)
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                accEditCoroutine()
            }
        }
    }

    /**
     * Opens MapsSocialActivity with isNewEvent true only when the event can be edited, using
     * request code 11.
     */
    private fun goToMap(){
        if(eventEx?.canBeEdited(requireContext()) == true) {
            val intent = Intent(requireContext(), MapsSocialActivity::class.java)
            intent.putExtra("isNewEvent", true)
            activity?.startActivityForResult(intent, 11)
        }
    }

    /**
     * Refreshes the whole list, because addSet and removeSet change the shared list without
     * telling the adapter which row changed.
     */
    private fun actAdapter(){
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * A new row is numbered one past the current count, so with two rows the new one gets number
     * 3.
     */
    private fun addSet(){
        val set = SetMatchEx()
        set.set = SetMatch(0,0,sets.size+1,0 ,0)
        sets.add(set)
        actAdapter()
    }

    /**
     * Removes the last row and always keeps the first one.
     */
    private fun removeSet(){
        if(sets.size > 1){
            sets.removeAt(sets.size-1)
            actAdapter()
        }
    }

    /**
     * Only a confirmed player of the match or a group admin may confirm. An admin who is not a
     * confirmed player passes null, because firstOrNull of an empty or null filter result is null.
     */
    private fun confirmSet(){
        if(sets.isNotEmpty() && eventEx?.event!=null){
            val meUser = PlayerDevice.getLoggedUser(requireContext())
            val meTeamGroupPlayer = eventEx?.teamGroupPlayer?.filter { it.idPlayer.toString() == meUser.idPlayer &&
                        it.confirmed == 1
            }
            if (meTeamGroupPlayer.isNullOrEmpty() && !(eventEx?.isMeAdminOfGroup(requireContext()) == true)){
                return
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                confirmSetCoroutine(meTeamGroupPlayer?.firstOrNull())
            }
        }
    }

    /**
     * Has the same permission check and argument as confirmSet, but hands over to
     * validateResultCoroutine.
     */
    private fun validateResult(){
        if(sets.isNotEmpty() && eventEx?.event!=null){
            val meUser = PlayerDevice.getLoggedUser(requireContext())
            val meTeamGroupPlayer = eventEx?.teamGroupPlayer?.filter { it.idPlayer.toString() == meUser.idPlayer &&
                    it.confirmed == 1
            }
            if (meTeamGroupPlayer.isNullOrEmpty() && !(eventEx?.isMeAdminOfGroup(requireContext()) == true)){
                return
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                validateResultCoroutine(meTeamGroupPlayer?.firstOrNull())
            }
        }
    }

    //region Fun aux
    private fun checkAllDataSet():Boolean{
        // Returns true only when date, time and address are all non-empty and isEdited reports no
        // change. In every other case it returns false and shows a toast.
        var check = false
        if (selectedDate.isNotEmpty() && selectedTime.isNotEmpty() &&
            requireView().findViewById<EditText>(R.id.txtAddress).text.toString().isNotEmpty()
        ){
            check = true
            if(isEdited()) {
                Toast.makeText(context, " TODO Guarde los datos", Toast.LENGTH_SHORT)
                    .show()
                check = false
            }
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.rellene_campos),
                Toast.LENGTH_SHORT
            ).show()
        }
        return check
    }

    // The address counts as unchanged if it matches either the event's or its club's address
    private fun isEdited():Boolean{
        // When dateMatch is null, formatTo yields null, so any non-empty selected date or time
        // counts as edited. For example, a public match showing its club's address with an
        // unchanged date and time is not edited.
        return selectedDate != eventEx?.event?.dateMatch?.formatTo(pattern="dd-MM-yyyy")
                || selectedTime != eventEx?.event?.dateMatch?.formatTo(pattern="HH:mm")
                || (requireView().findViewById<EditText>(R.id.txtAddress).text
            .toString() != eventEx?.event?.address
                && requireView().findViewById<EditText>(R.id.txtAddress).text
            .toString() != eventEx?.event?.club?.address)
    }

    /**
     * Changes only isEnabled; the clickable and focus flags set in loadInfo stay as they are.
     */
    fun disableViews(){
        requireView().findViewById<EditText>(R.id.txtAddress).isEnabled = false
        requireView().findViewById<TextView>(R.id.txtDate).isEnabled = false
        requireView().findViewById<TextView>(R.id.txtTime).isEnabled = false
    }
    /**
     * Re-enables the three fields. Date and time still open their pickers only when the event can
     * be edited.
     */
    fun enableViews(){
        requireView().findViewById<EditText>(R.id.txtAddress).isEnabled = true
        requireView().findViewById<TextView>(R.id.txtDate).isEnabled = true
        requireView().findViewById<TextView>(R.id.txtTime).isEnabled = true
    }
    //endregion


}
