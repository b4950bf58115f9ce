/*
 * A screen for picking one player for a match, from three sources: suggested players from
 * EventsListViewModel, a name search through PlayerListViewModel, and the phone's contacts, which
 * are read only if READ_CONTACTS is granted. onCreate reads the match ids from the intent and
 * attaches the three RecyclerViews to their adapters. It then starts the permission check and the
 * suggestions load, and debounces the search field. Contacts are gathered on an IO coroutine into
 * the shared contacts list, then loadList sorts them and submits them on the main thread. A pick
 * is returned to the caller as the "player" extra with result code RESULT_FIRST_USER + 11, and the
 * activity finishes.
 */
package com.pm.rrss.activities

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.pm.rrss.R
import com.pm.rrss.adapters.AddContactPlayerAdapter
import com.pm.rrss.adapters.AddPlayerPrivateMatchAdapter
import com.pm.rrss.adapters.AddSuggestedPrivateMatchAdapter
import com.pm.rrss.data.dto.Contact
import com.pm.rrss.data.model.Player
import com.pm.rrss.databinding.ActivityPlayersPublicPrivateMatchBinding
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.viewmodels.EventsListViewModel
import com.pm.rrss.viewmodels.PlayerListViewModel
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.zhanghai.android.fastscroll.FastScrollerBuilder

class PlayersPublicPrivateMatchActivity : ActivityBaseRRSS() {
    private lateinit var binding: ActivityPlayersPublicPrivateMatchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlayersPublicPrivateMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The match id defaults to 0 and the uuid to an empty string when the extras are missing;
        // the uuid is later passed to loadSuggestedPlayers.
        setIdMatch(intent.getIntExtra("eventId", 0))
        uuidMatch = intent.getStringExtra("uuid_match") ?: ""

        // The suggestions progress view stays hidden until suscribeUI shows it for the load.
        binding.activitySuggestions.visibility = View.GONE
        viewManagerContacts = LinearLayoutManager(this)
        viewManagerPlayersSuggested = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewManagerPlayers = LinearLayoutManager(this)

        binding.apply {
            // Setting a lifecycle owner lets the data binding observe LiveData exposed by the
            // bound view model.
            lifecycleOwner = this@PlayersPublicPrivateMatchActivity
            viewModel = this@PlayersPublicPrivateMatchActivity.viewModel
            // The app name is formatted into the search hint string resource.
            searchHint = String.format(getString(R.string.search_player_app), AppUtils.getAppName())

            FastScrollerBuilder(listContacts).build()

            listContacts.apply {
                layoutManager = viewManagerContacts
                adapter = adapterContacts
            }
            listSuggestion.apply {
                layoutManager = viewManagerPlayersSuggested
                adapter = adapterPlayersSuggested
            }
            listPlayers.apply {
                layoutManager = viewManagerPlayers
                adapter = adapterPlayers
            }
        }

        // Finishing here sets no result, so the caller receives Android's default RESULT_CANCELED.
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.select_player_title)
        findViewById<TextView>(R.id.tvToolbarTitle).setTypeface(findViewById<TextView>(R.id.tvToolbarTitle).typeface, Typeface.BOLD)

        preventSoftKeyboardFromAppearingInitially()

        Dexter.withContext(this)
            .withPermission(Manifest.permission.READ_CONTACTS)
            .withListener(object: PermissionListener {
                // With no permission the list is cleared, and loadList(null) submits an empty list
                // and hides the contacts progress view.
                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    contacts.clear()
                    loadList(null)
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    // permission is granted
                    loadContacts()
                }

                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken) {
                    // The rationale dialog is skipped while the activity is finishing, so no
                    // dialog is attached to a closing window.
                    if ( !isFinishing ) {
                        val title = resources.getString(R.string.permisos)
                        val message = resources.getString(R.string.permiso_agenda)
                        showDialogOnPermissionRationale( token, title, message )
                    }
                }
            }).check()

        // The players progress view and results list start hidden; searchPlayers toggles the
        // progress view.
        binding.activityPlayers.visibility = View.INVISIBLE
        binding.listPlayers.visibility = View.GONE

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // These are fields of the one watcher object, so each keystroke can cancel the timer
            // left by the previous one.
            var timer: Timer = Timer()
            val delay: Long = 500L

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var name = findViewById<EditText>(R.id.etSearch).text.toString().trim()

                // The searching flag updates on every change at once, before the debounce delay.
                binding.isSearchingPM = name.isNotEmpty()

                // debounce: only search once typing pauses for `delay` ms
                timer.cancel()
                // A cancelled java.util.Timer cannot schedule again, so each change needs a new
                // Timer.
                timer = Timer()
                // The timer is also stored on the activity so onDestroy can cancel a search still
                // waiting to run.
                searchTimer = timer
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The text is read again when the timer fires, on the Timer's own
                        // background thread. Typing "ab" and then "abc" within 500 ms cancels the
                        // first task, so only "abc" is searched, 500 ms after the last keystroke.
                        name = findViewById<EditText>(R.id.etSearch).text.toString().trim()
                        searchPlayers(name)
                    }
                }, delay)
            }

        })

        suscribeUI()
    }


    /**
     * Shows the contacts progress view, then reads the contacts provider on viewModelScope with
     * the IO dispatcher, off the main thread.
     */
    private fun loadContacts() {
        binding.activityContact.visibility = View.VISIBLE
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val cr: ContentResolver? = this@PlayersPublicPrivateMatchActivity.contentResolver
            var cursor: Cursor? = cr?.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)

            // A null cursor counts as zero rows, so the loop is skipped and only the close and the
            // list refresh run.
            if ((cursor?.count ?: 0) > 0) {
                while (cursor != null && cursor.moveToNext()) {
                    val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val name =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                    // HAS_PHONE_NUMBER is read as a string and parsed; only contacts with a value
                    // above zero get a phone query.
                    if (cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                        ).toInt() > 0
                    ) {
                        // A second cursor is opened for each contact, limited to that contact's
                        // rows by CONTACT_ID.
                        val pCur: Cursor? = cr?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            arrayOf(id),
                            null
                        )

                        // A missing thumbnail becomes an empty string, because Contact is built
                        // with a non-null photo value.
                        val photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)) ?: ""

                        // One Contact is added per phone number, so a contact with two numbers
                        // appears twice, with the same name and photo.
                        while (pCur != null && pCur.count> 0 && pCur.moveToNext()) {
                            val phoneNo = pCur.getString(
                                pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )

                            contacts.add(Contact(name, phoneNo,"", photoUri))
                        }
                        pCur?.close()
                    }
                }
            }
            cursor?.close()
            // The refresh runs on the IO thread; loadList switches to the main thread itself
            // before touching the views.
            loadList(null)
        }
    }

    /**
     * A null or empty query gives every contact sorted by name. Any other query keeps contacts
     * whose name or phone contains it, ignoring case; for example "55" keeps every number
     * containing 55.
     */
    private fun loadList( query: String? ){
        val filtered = ArrayList<Contact>()
        if ( query == null || query.isEmpty() ) {
            filtered.addAll(
                contacts.sortedBy { it.name }
            )
        } else {
            filtered.addAll(
                contacts.filter {
                    it.name.contains(query, true) || it.phone.contains(query, true)
                }.sortedBy { it.name }
            )
        }

        // Submitting to the adapter and hiding the progress view touch UI, so they run on the Main
        // dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            adapterContacts.submitList(filtered)
            binding.activityContact.visibility = View.GONE
        }
    }

    /**
     * Each emission of sugPlayers hides the suggestions progress view and replaces the row. The
     * observer is attached before the IO load starts, so the load's result is observed.
     */
    private fun suscribeUI() {
        viewModel.sugPlayers.observe(this, Observer {
            binding.activitySuggestions.visibility = View.GONE
            adapterPlayersSuggested.submitList(it)
        })

        binding.activitySuggestions.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadSuggestedPlayers(uuidMatch)
        }
    }

    /**
     * The search field is made unfocusable and made focusable again after 500 ms, so it does not
     * take focus when the screen opens.
     */
    private fun preventSoftKeyboardFromAppearingInitially() {
        findViewById<EditText>(R.id.etSearch).isFocusable = false
        findViewById<EditText>(R.id.etSearch).isFocusableInTouchMode = false

        Handler().postDelayed({
            lifecycleScope.launch(Dispatchers.Main) {
                if (findViewById<EditText>(R.id.etSearch) != null) {
                    findViewById<EditText>(R.id.etSearch).isFocusable = true
                    findViewById<EditText>(R.id.etSearch).isFocusableInTouchMode = true
                }
            }
        }, 500);

    }


    /**
     * Called from the debounce Timer thread, so the view changes are sent to the Main dispatcher
     * explicitly. The players progress view is shown, the players are fetched on IO, and the
     * progress view is hidden again when the list is submitted.
     */
    internal fun searchPlayers( name: String ) {
        GlobalScope.launch(Dispatchers.Main) {
            binding.activityPlayers.visibility = View.VISIBLE
        }
        GlobalScope.launch(Dispatchers.IO) {
            val list = viewModelPlayers.getAllPlayers(name)
            GlobalScope.launch(Dispatchers.Main) {
                binding.activityPlayers.visibility = View.INVISIBLE
                adapterPlayers.submitList(list)
                // notifyDataSetChanged after submitList makes the adapter rebind every row.
                adapterPlayers.notifyDataSetChanged()
            }
        }
    }

    /**
     * The player is sent as a Serializable under "player"; the caller reads the result with this
     * same custom code.
     */
    fun didSelectPlayer(player: Player) {
        val intent = Intent()
        intent.putExtra("player", player as Serializable)
        setResult( RESULT_FIRST_USER + 11, intent)
        finish()
    }

    /**
     * A contact uses the same key and result code as a player, so the caller must tell them apart
     * by the object's type.
     */
    fun didSelectContact(contact: Contact) {
        val intent = Intent()
        intent.putExtra("player", contact as Serializable)
        setResult( RESULT_FIRST_USER + 11, intent)
        finish()
    }

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes.
     */
    private val viewModel: EventsListViewModel by viewModels()

    internal val viewModelPlayers: PlayerListViewModel by viewModels()

    // holds contacts
    private val contacts = ArrayList<Contact>()

    // recyclerview adapters
    private val adapterContacts: AddContactPlayerAdapter by lazy {
        // Built on first access, which happens in onCreate when the contacts list gets its
        // adapter.
        AddContactPlayerAdapter( this )
    }

    private val adapterPlayersSuggested: AddSuggestedPrivateMatchAdapter by lazy {
        AddSuggestedPrivateMatchAdapter()
    }

    internal val adapterPlayers: AddPlayerPrivateMatchAdapter by lazy {
        AddPlayerPrivateMatchAdapter()
    }


    // recyclerview layout managers
    private lateinit var viewManagerContacts: RecyclerView.LayoutManager
    private lateinit var viewManagerPlayers: RecyclerView.LayoutManager
    private lateinit var viewManagerPlayersSuggested: RecyclerView.LayoutManager

    /**
     * Set from the "eventId" extra in onCreate.
     */
    private var idMatch = 0
    fun getIdMatch(): Int { return idMatch }
    fun setIdMatch(idMatch: Int) { this.idMatch = idMatch }


    /**
     * Passed to loadSuggestedPlayers when suscribeUI runs.
     */
    var uuidMatch: String = ""

    // the pending debounce timer of the search field
    private var searchTimer: Timer? = null

    /**
     * Cancelling the pending timer here stops a debounced search from firing after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        searchTimer?.cancel()
        super.onDestroy()
    }
}
