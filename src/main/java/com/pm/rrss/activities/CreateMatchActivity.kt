/*
 * Builds a match, or a challenge, for one group and sends it through EventsListViewModel. Group
 * data arrives through GroupListViewModel. The first emission preloads the logged-in player; each
 * emission refreshes the list of group players. Four nullable player slots (own player, own
 * partner, opponent, opponent partner) are filled through a fading picker panel. typeUser tells
 * the panel which slot it serves. showPlayers copies the slots into the shared event's two team
 * lists and into the data binding. The date and time dialogs and the map screen (request code 11)
 * fill in the remaining fields. createEvent then validates them, submits on the IO dispatcher and
 * either finishes or opens a calendar insert (request code 111), whose return also finishes the
 * screen.
 */
package com.pm.rrss.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.pm.rrss.R
import com.pm.rrss.adapters.PlayerEventAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.databinding.ActivityCreateMatchBinding
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.digits
import com.pm.rrss.util.format
import com.pm.rrss.util.getColorFromId
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel
import com.pm.rrss.viewmodels.GroupListViewModel
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone

class CreateMatchActivity : ActivityBaseRRSS() {
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: PlayerEventAdapter
    lateinit var binding: ActivityCreateMatchBinding
    private lateinit var recyclerView: RecyclerView
    /**
     * Both view models are created lazily on first access and scoped to this activity, so they
     * keep their state across configuration changes.
     */
    internal val viewModel: GroupListViewModel by viewModels()
    val viewModelEvents: EventsListViewModel by viewModels()
    /**
     * Read from the "isChallenge" intent extra. It switches the toolbar title, the opponent
     * filter, the disabled slots and which view-model call createEvent makes.
     */
    var isChallenger = false

    /**
     * Stays empty until the first group emission finishes loading on the IO dispatcher, so an
     * early tap on a slot shows the no-players toast.
     */
    var players: List<Player> = listOf()
    var idGroup = 0
    var currentGroup: GroupEx? = null
    /**
     * A single Event mutated in place for the life of the screen; showPlayers overwrites its team
     * entries by index and createEvent fills the rest.
     */
    val event: Event = Event()
    /**
     * Cleared after the first group emission, so the logged-in player is looked up and placed only
     * once; later emissions never overwrite a slot the user changed.
     */
    var preloadUser = true

    internal var currentPlayer: Player? = null
    private var currentPartner: Player? = null
    private var oponentPlayer: Player? = null
    private var oponentPartner: Player? = null

    /**
     * Slot codes stored in typeUser: 0 own player, 1 own partner, 2 opponent, 3 opponent partner.
     */
    private var ADDING_CURRENT_USER = 0
    private val ADDING_CURRENT_PARTNER = 1
    private val ADDING_OPPONENT = 2
    private val ADDING_OPPONENT_PARTNER = 3
    /**
     * Must be set by a click listener before showDismissSelectPlayers or selectPlayer runs, since
     * both act on whichever slot it names.
     */
    private var typeUser = 0
    private var shortAnimationDuration: Int = 0

    lateinit var currUser: PlayerDevice
    /**
     * Holds "dd-MM-yyyy" from the date dialog; empty means no date chosen, which also stops the
     * calendar insert in createEvent.
     */
    private var selectedDate: String = ""
    /**
     * Holds "HH:mm" from the time dialog; empty means no time chosen.
     */
    private var selectedTime: String = ""
    /**
     * Stay 0.0 unless the map screen returns coordinates through onActivityResult.
     */
    var latitude = 0.0
    var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Two placeholder entries per team let showPlayers assign indexes 0 and 1 directly without
        // going out of bounds.
        event.team1.teamGroupPlayers.add(TeamGroupPlayer())
        event.team1.teamGroupPlayers.add(TeamGroupPlayer())
        event.team2.teamGroupPlayers.add(TeamGroupPlayer())
        event.team2.teamGroupPlayers.add(TeamGroupPlayer())

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_match)
        binding.let {
            val ibCheck = findViewById<ImageButton>(R.id.ibCheck)
            ibCheck.visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.ibCheck).setOnClickListener { createEvent() }
            findViewById<ImageButton>(R.id.ibBack).setOnClickListener { finish() }
            // Defaults to 0 when the extra is missing; this id drives both the group query and
            // event.idGroupRSS.
            idGroup = intent.getIntExtra("idGroup", 0)
            isChallenger = intent.getBooleanExtra("isChallenge", false)

            val toolbarTitle = findViewById<TextView>(R.id.tvToolbarTitle)
            toolbarTitle.text = if (isChallenger) getString(R.string.crear_reto) else getString(R.string.crear_partido)

            event.idGroupRSS = idGroup
            currUser = PlayerDevice.getLoggedUser(this)

            viewManager = LinearLayoutManager(this)
            // The adapter receives this activity, and its own click lambda here is empty.
            viewAdapter = PlayerEventAdapter(this) { }

            recyclerView = findViewById<RecyclerView>(R.id.listPlayers).apply {
                hasFixedSize()
                layoutManager = viewManager
                adapter = viewAdapter
            }

            shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

            findViewById<ImageButton>(R.id.btnClosePlayers).setOnClickListener { showDismissSelectPlayers() }

            // Each slot has an add button and an avatar that set the same typeUser. A tap on a
            // filled slot clears it instead of opening the picker.
            findViewById<ImageButton>(R.id.btnAddCurrentPlayer).setOnClickListener {
                typeUser = ADDING_CURRENT_USER
                showDismissSelectPlayers()
            }

            findViewById<CircleImageView>(R.id.ivCurrentPlayer).setOnClickListener {
                typeUser = ADDING_CURRENT_USER
                showDismissSelectPlayers()
            }

            findViewById<ImageButton>(R.id.btnAddPartner).setOnClickListener {
                typeUser = ADDING_CURRENT_PARTNER
                showDismissSelectPlayers()
            }

            findViewById<CircleImageView>(R.id.ivPartner).setOnClickListener {
                typeUser = ADDING_CURRENT_PARTNER
                showDismissSelectPlayers()
            }

            findViewById<ImageButton>(R.id.btnAddChallenged).setOnClickListener {
                typeUser = ADDING_OPPONENT
                showDismissSelectPlayers()
            }

            findViewById<CircleImageView>(R.id.ivChallenged).setOnClickListener {
                typeUser = ADDING_OPPONENT
                showDismissSelectPlayers()
            }

            findViewById<ImageButton>(R.id.btnAddChallengedPartner).setOnClickListener {
                typeUser = ADDING_OPPONENT_PARTNER
                showDismissSelectPlayers()
            }

            findViewById<CircleImageView>(R.id.ivChallengedPartner).setOnClickListener {
                typeUser = ADDING_OPPONENT_PARTNER
                showDismissSelectPlayers()
            }

            findViewById<TextView>(R.id.txtDate).setOnClickListener { showDatePicker(Date().time) }

            findViewById<TextView>(R.id.txtTime).setOnClickListener { showTimePicker(Date().time) }
            findViewById<ImageButton>(R.id.btnGoMap).setOnClickListener { goToMap() }
            // The panel starts GONE. showDismissSelectPlayers reads this visibility to decide
            // between opening and closing it.
            findViewById<RelativeLayout>(R.id.pnlPickPlayer).visibility = View.GONE

            // Shares a plain-text invitation through the system chooser, built from the logged
            // user's name and whatever the date and time fields currently show.
            findViewById<LinearLayout>(R.id.btn_invite).setOnClickListener {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                val msgToSend = String.format(
                    getString(R.string.rss_invite_friend_msg),
                    PlayerDevice.getLoggedUser(this).name,
                    findViewById<TextView>(R.id.txtDate).text,
                    findViewById<TextView>(R.id.txtTime).text)
                sendIntent.putExtra(Intent.EXTRA_TEXT, msgToSend)
                startActivity(Intent.createChooser(sendIntent, ""))
            }
            // In challenge mode the own-player and opponent-partner slots get empty listeners, and
            // their add buttons are hidden. The own player comes only from the preload in
            // suscribeUI, and the opponent partner cannot be picked.
            if (isChallenger){
                findViewById<ImageButton>(R.id.btnAddCurrentPlayer).setOnClickListener {  }
                findViewById<ImageButton>(R.id.btnAddCurrentPlayer).visibility = View.GONE
                findViewById<CircleImageView>(R.id.ivCurrentPlayer).setOnClickListener {  }
                findViewById<ImageButton>(R.id.btnAddChallengedPartner).setOnClickListener {  }
                findViewById<ImageButton>(R.id.btnAddChallengedPartner).visibility = View.GONE
                findViewById<CircleImageView>(R.id.ivChallengedPartner).setOnClickListener {  }

            }
            // Runs after every listener is attached, so a slot tapped before data arrives still
            // reaches a handler.
            suscribeUI()
        }


    }

    private fun suscribeUI() {
        // Each group emission replaces currentGroup before the IO work starts. This matters
        // because showPlayers and getPlayerFiltered resolve membership, state and ranking through
        // it.
        viewModel.getGroupExLiveData(idGroup).observe(this) {
            currentGroup = it
            lifecycleScope.launch(Dispatchers.IO) {
                if (preloadUser) {
                    currentPlayer = viewModel.getPlayer(currUser.playerUuid)
                    preloadUser = false
                    // showPlayers touches views, so it is posted back to the main dispatcher
                    // rather than run on the IO thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showPlayers()
                    }

                }
                // Runs on every emission, so the picker list follows group changes; the assignment
                // happens on the IO thread.
                players = viewModel.getPlayersOfGroup(idGroup)
            }
        }
    }

    /**
     * A candidate is kept only if it sits in no slot and its group entry has state other than 1
     * and deleted equal to 0. A player with no entry in currentGroup gets a null entry, deleted
     * compares false and the player is dropped.
     */
    private fun getPlayerFiltered(): List<Player> {
        return players.filter { player ->
            val partner = currentGroup?.playersGroup?.firstOrNull { it.idPlayer == player.idPlayer }
            // Recomputed for each candidate; its ranking position (null read as 0) is the bound in
            // the challenge branch.
            val playerCurrent = currentGroup?.playersGroup?.firstOrNull { it.idPlayer == currentPlayer?.idPlayer }
            when {
                // In a challenge the opponent's ranking position may not exceed the current player's
                typeUser == ADDING_OPPONENT && isChallenger -> {
                    // Example: with the current player at rankingPosition 5, a candidate at 3
                    // passes (3 <= 5) and one at 7 is dropped. When either entry is missing, that
                    // side counts as 0.
                    partner?.idPlayer!=currentPlayer?.idPlayer&&
                            partner?.idPlayer!=currentPartner?.idPlayer &&
                            partner?.idPlayer != oponentPartner?.idPlayer &&
                            partner?.idPlayer != oponentPlayer?.idPlayer &&
                            (partner?.rankingPosition ?: 0) <= (playerCurrent?.rankingPosition ?: 0) &&
                            partner?.state != 1 &&
                            partner?.deleted == 0
                }
                else -> {
                    player.idPlayer != currentPlayer?.idPlayer &&
                            player.idPlayer != currentPartner?.idPlayer &&
                            player.idPlayer != oponentPartner?.idPlayer &&
                            player.idPlayer != oponentPlayer?.idPlayer &&
                            partner?.state != 1 &&
                            partner?.deleted == 0
                }
            }
        }
    }

    /**
     * Toggles per slot. If the target slot is filled, it is cleared and redrawn and the panel is
     * left alone. Otherwise the panel opens with the filtered players, or closes if it was already
     * visible.
     */
    fun showDismissSelectPlayers() {
        var dismissType = false
        if (typeUser == ADDING_CURRENT_USER) {
            if (currentPlayer != null) {
                currentPlayer = null
                dismissType = true
            }
        } else if (typeUser == ADDING_CURRENT_PARTNER) {
            if (currentPartner != null) {
                currentPartner = null
                dismissType = true
            }
        } else if (typeUser == ADDING_OPPONENT) {
            if (oponentPlayer != null) {
                oponentPlayer = null
                dismissType = true
            }
        } else if (typeUser == ADDING_OPPONENT_PARTNER) {
            if (oponentPartner != null) {
                oponentPartner = null
                dismissType = true
            }
        }
        if (!dismissType) {
            if (findViewById<RelativeLayout>(R.id.pnlPickPlayer).visibility == View.GONE) {
                val players = getPlayerFiltered()
                // With no eligible players, a toast is shown and the panel stays closed.
                if (players.isEmpty()) {
                    Toast.makeText(this,
                        getString(R.string.sin_jugadores),
                        Toast.LENGTH_SHORT).show()
                    return
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Submits a fresh ArrayList copy of the filtered result.
                        viewAdapter.submitList(ArrayList(players))
                    }
                    findViewById<RelativeLayout>(R.id.pnlPickPlayer).apply {
                        // The panel is made visible at alpha 0 first, so the fade to 1 is seen.
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(shortAnimationDuration.toLong())
                            .setListener(null)
                    }
                }
            } else {
                // Visibility turns GONE only when the fade-out ends, so a tap during the fade
                // still sees VISIBLE and takes this closing branch again.
                findViewById<RelativeLayout>(R.id.pnlPickPlayer).animate()
                    .alpha(0f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<RelativeLayout>(R.id.pnlPickPlayer).visibility = View.GONE
                        }
                    })
            }
        } else {
            // After a slot is cleared, the team entries and icons are rebuilt to match.
            showPlayers()
        }
    }

    /**
     * Stores the picked player in the slot named by typeUser and redraws; this method does not
     * close the panel.
     */
    fun selectPlayer(item: Player) {
        when {
            typeUser == ADDING_CURRENT_USER -> currentPlayer = item
            typeUser == ADDING_CURRENT_PARTNER -> currentPartner = item
            typeUser == ADDING_OPPONENT -> oponentPlayer = item
            typeUser == ADDING_OPPONENT_PARTNER -> oponentPartner = item
        }
        showPlayers()

    }

    /**
     * Rebuilds the four team entries from the slots. A filled slot requires currentGroup to be
     * loaded and to contain that player, because the group entry's idGroupRSSPlayer is read
     * through a non-null assertion.
     */
    internal fun showPlayers() {
        if (currentPlayer == null)
            event.team1.teamGroupPlayers[0] = TeamGroupPlayer()
        else {
            val currPlayerGroup = currentGroup?.getPlayerGroup(currentPlayer!!.idPlayer)
            event.team1.teamGroupPlayers[0] = TeamGroupPlayer(
                idGroupRssPlayer = currPlayerGroup!!.idGroupRSSPlayer,
                player = currentPlayer)
        }
        if (currentPartner == null)
            event.team1.teamGroupPlayers[1] = TeamGroupPlayer()
        else {
            val currPlayerGroup = currentGroup?.getPlayerGroup(currentPartner!!.idPlayer)
            event.team1.teamGroupPlayers[1] = TeamGroupPlayer(
                idGroupRssPlayer = currPlayerGroup!!.idGroupRSSPlayer,
                player = currentPartner)
        }
        if (oponentPlayer == null)
            // An empty opponent slot leaves null at index 0. In challenge mode createEvent turns
            // this into 0 through its ?: 0 fallback and rejects the event.
            event.team2.teamGroupPlayers[0] = null
        else {
            val currPlayerGroup = currentGroup?.getPlayerGroup(oponentPlayer!!.idPlayer)
            event.team2.teamGroupPlayers[0] = TeamGroupPlayer(
                idGroupRssPlayer = currPlayerGroup!!.idGroupRSSPlayer,
                player = oponentPlayer)
        }
        if (oponentPartner == null)
            event.team2.teamGroupPlayers[1] = TeamGroupPlayer()
        else {
            val currPlayerGroup = currentGroup?.getPlayerGroup(oponentPartner!!.idPlayer)
            event.team2.teamGroupPlayers[1] = TeamGroupPlayer(
                idGroupRssPlayer = currPlayerGroup!!.idGroupRSSPlayer,
                player = oponentPartner)
        }
        // Pushes the event and the four display names into the binding, so the layout reflects the
        // current slots.
        binding.event = event
        binding.team1UserName = event.team1.getTeam1UserName(true, this)
        binding.team1PartnerName = event.team1.getTeam2UserName(true, this)
        binding.team2UserName = event.team2.getTeam1UserName(true, this)
        binding.team2PartnerName = event.team2.getTeam2UserName(true, this)

        // A filled slot shows the delete icon and a 1-pixel pending-colour border; an empty one
        // shows the plus icon with no border. This matches the clear-or-pick toggle in
        // showDismissSelectPlayers.
        if (currentPlayer != null) {
            binding.btnAddCurrentPlayer.background = getDrawable(R.drawable.ic_delete_player)
            binding.ivCurrentPlayer.setBorderWidth(1)
            binding.ivCurrentPlayer.setBorderColor(getColorFromId(this, R.color.match_status_pending))
        } else {
            binding.btnAddCurrentPlayer.background = getDrawable(R.drawable.ic_add_plus_image)
            binding.ivCurrentPlayer.setBorderWidth(0)
        }
        if (currentPartner != null) {
            binding.btnAddPartner.background = getDrawable(R.drawable.ic_delete_player)
            binding.ivPartner.setBorderWidth(1)
            binding.ivPartner.setBorderColor(getColorFromId(this, R.color.match_status_pending))
        } else {
            binding.ivPartner.setBorderWidth(0)
            binding.btnAddPartner.background = getDrawable(R.drawable.ic_add_plus_image)
        }
        if (oponentPlayer != null) {
            binding.btnAddChallenged.background = getDrawable(R.drawable.ic_delete_player)
            binding.ivChallenged.setBorderWidth(1)
            binding.ivChallenged.setBorderColor(getColorFromId(this, R.color.match_status_pending))
        } else {
            binding.ivChallenged.setBorderWidth(0)
            binding.btnAddChallenged.background = getDrawable(R.drawable.ic_add_plus_image)
        }
        if (oponentPartner != null) {
            binding.btnAddChallengedPartner.background = getDrawable(R.drawable.ic_delete_player)
            binding.ivChallengedPartner.setBorderWidth(1)
            binding.ivChallengedPartner.setBorderColor(getColorFromId(this, R.color.match_status_pending))
        } else {
            binding.ivChallengedPartner.setBorderWidth(0)
            binding.btnAddChallengedPartner.background = getDrawable(R.drawable.ic_add_plus_image)
        }
    }

    /**
     * Copies location and address into the event and parses the chosen date and time. It stops on
     * a parse error or on a challenge without an opponent; otherwise it submits on IO and handles
     * the result on the main dispatcher.
     */
    private fun createEvent() {

        event.latitude = latitude.toFloat()
        event.longitude = longitude.toFloat()
        event.address = binding.txtAddress.text.toString()
        var errorDate = false
        try {
            // When neither date nor time was chosen, dateMatch keeps whatever Event was created
            // with.
            if (selectedDate.isNotEmpty() || selectedTime.isNotEmpty())
                event.dateMatch = "$selectedDate $selectedTime".toDate(
                    TimeZone.getDefault(),
                    "dd-MM-yyyy HH:mm"
                )
        } catch (e: Exception) {
            // Any exception from toDate is caught, so a bad date shows an alert and nothing is
            // sent.
            errorDate = true
            Log.e("javaClass", "Error al setear la fecha del partido", e)
        }
        if (errorDate) {
            showAlert(getString(R.string.date_wrong))
        } else {
            if (isChallenger && event.team2.teamGroupPlayers.isNullOrEmpty()) {
                Toast.makeText(this, R.string.add_challenged_player_partner, Toast.LENGTH_SHORT)
                    .show()

                return
            }
            // A challenge needs an opponent with a nonzero idGroupRssPlayer in team2 index 0; a
            // null entry or an empty TeamGroupPlayer falls back to 0 and is refused.
            if (isChallenger && (event.team2.teamGroupPlayers.firstOrNull()?.idGroupRssPlayer ?: 0) == 0) {
                Toast.makeText(this, R.string.add_challenged_player_partner, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                // The local event shadows the field. It holds the view model's result, and null is
                // treated as failure.
                val event = if (!isChallenger) {
                    viewModelEvents.createMatch(event)
                } else {
                    viewModelEvents.createChallenger(event)
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    // The progress bar is hidden in both outcomes. On a null result the activity
                    // stays open and shows no message here.
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    if (event != null) {
                        // The calendar insert runs only when the switch is on and a date exists;
                        // finish then happens in onActivityResult for code 111.
                        if (findViewById<Switch>(R.id.cb_add_calendar).isChecked && selectedDate.isNotEmpty()) addToCalendar()
                        else finish()
                    }
                }
            }


        }
    }

    /**
     * Begin time defaults to midnight of binding.date in the default time zone. It becomes date
     * plus binding.time when the time field has text. The insert is started with code 111.
     */
    internal fun addToCalendar() {
        var startMillis: Long = binding.date.toString().toDate(TimeZone.getDefault(), "dd-MM-yyyy").time
        val timeS = findViewById<TextView>(R.id.txtTime).text
        if (!timeS.isNullOrEmpty()) {
            startMillis =
                "${binding.date} ${binding.time}".toDate(TimeZone.getDefault(), "dd-MM-yyyy HH:mm").time
        }
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, "TITLE")
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
            .putExtra(CalendarContract.Events.EVENT_LOCATION,  binding.txtAddress.text)
            .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
        startActivityForResult(intent, 111)
    }

    /**
     * Code 11 is the map screen: missing extras give an empty address and 0.0 coordinates, and the
     * address field is refreshed. Code 111 finishes the screen whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            event.address = data?.getStringExtra("address") ?: ""
            latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
            longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
            findViewById<AppCompatEditText>(R.id.txtAddress).setText(event.address)
        }
        if (requestCode == 111)  finish()
    }

    /**
     * Starts from the given timestamp, split into day, month and year strings. The dialog wants a
     * zero-based month, so months2 - 1 goes in; the callback adds 1 back, so a picked month index
     * of 6 is written as month 7.
     */
    private fun showDatePicker(defaultDate: Long) {
        val days2 = format(defaultDate,"dd")!!.toInt()
        val months2 = format(defaultDate,"MM")!!.toInt()
        val year2 = format(defaultDate,"yyyy")!!.toInt()

        val dialogB =
            DatePickerDialog(this, { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                selectedDate = "${digits(dayOfMonth, 2)}-${digits(monthOfYear + 1, 2)}-$year"
                binding.date = selectedDate
                // Animates the reveal of the calendar row and divider; they appear only after a
                // date is picked, which matches createEvent's need for selectedDate.
                TransitionManager.beginDelayedTransition( findViewById<RelativeLayout>(R.id.content));
                findViewById<LinearLayout>(R.id.ly_add_calendar).visibility = View.VISIBLE
                findViewById<View>(R.id.divider_last).visibility = View.VISIBLE
            }, year2, months2 - 1, days2)
        with(dialogB) {
            setMessage(getString(R.string.select_date))
            setButton(DatePickerDialog.BUTTON_NEGATIVE,
                getString(android.R.string.cancel),
                DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // Cancel clears the stored date and the bound text, so createEvent and
                        // addToCalendar treat the date as unchosen.
                        selectedDate = ""
                        binding.date = selectedDate
                    }
                })
            show()
        }
    }

    private fun showTimePicker(defaultTime: Long) {
        // The dialog opens one minute past the current minute, with the hour as-is and a 24-hour
        // clock.
        val minutes = (format(defaultTime,"mm")!!.toInt()+1)
        val hours = (format(defaultTime,"HH")!!.toInt())

        val dialog =
            TimePickerDialog(this, { _: TimePicker, hourOfDay: Int, minutes: Int ->
                selectedTime = "${digits(hourOfDay, 2)}:${digits(minutes, 2)}"
                binding.time = selectedTime
            }, hours, minutes, true)
        with(dialog) {
            setMessage(getString(R.string.select_time))
            setButton(TimePickerDialog.BUTTON_NEGATIVE,
                getString(android.R.string.cancel),
                DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // Cancel clears the stored time; createEvent then parses the date with an
                        // empty time part.
                        selectedTime = ""
                        binding.time = selectedTime

                    }
                })
            show()
        }
    }

    /**
     * Opens the map screen flagged as a new event. Request code 11 is what onActivityResult checks
     * to read back the address and coordinates.
     */
    private fun goToMap() {
        val intent = Intent(this, MapsSocialActivity::class.java).apply {
            putExtra("isNewEvent", true)
        }
        startActivityForResult(intent, 11)
    }
}
