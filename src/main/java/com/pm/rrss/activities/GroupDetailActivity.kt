/*
 * Runs one group's detail screen: three pages (chats, matches, challenges) in a ViewPager, linked
 * to a TabLayout, plus a toolbar button whose action depends on the selected tab. onCreate reads
 * the launch extras, observes the group when an idGroup extra is present, and then builds the tabs
 * before attaching GroupDetailAdapter. Each group emission stores currentGroup and, when an event
 * id arrived, runs the checkEvent coroutine extension on the IO dispatcher. As
 * EventActionInterface it shows an event confirmation dialog. Cancel records the event for
 * deletion and may delete its local data, while OK records confirmation and hands off to
 * ConfirmEventClickListener.
 */
package com.pm.rrss.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pm.rrss.R
import com.pm.rrss.adapters.GroupDetailAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.Group
import com.pm.rrss.fragments.GroupChallengesFragment
import com.pm.rrss.fragments.GroupMatchesFragment
import com.pm.rrss.interfaces.EventActionInterface
import com.pm.rrss.activities.checkEvent as checkEventCoroutine
import com.pm.rrss.activities.goToEvent as goToEventCoroutine
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.hideSoftKeyboard
import com.pm.rrss.viewmodels.EventsListViewModel
import com.pm.rrss.viewmodels.GroupListViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Also serves tab count badges to its pages through setEventCountNotif and hideEventCountNotif.
 */
class GroupDetailActivity : ActivityBaseRRSS(), EventActionInterface {

    /**
     * Read once in onCreate; being lateinit, any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var currentUser: PlayerDevice
    /**
     * Stays null until the group LiveData first emits, and is overwritten on every later emission.
     */
    var currentGroup: Group? = null
    /**
     * Stays 0 when the intent has no idGroup extra; the adapter is then still built with 0, but no
     * group is observed.
     */
    var idGroup: Int = 0

    /**
     * Tab positions must match the order the tabs are added in configureBottomTabBar and the page
     * order of GroupDetailAdapter.
     */
    var TAB_MESSAGES = 0
        /**
         * Writable only inside this class, where it is never changed, so it stays 0.
         */
        private set
    val TAB_MATCHES = 1
    val TAB_CHALLENGES = 2
    var isMessage = false
    /**
     * An empty string or "0" both mean there is no event to check; see checkEvent.
     */
    var idEvent = ""

    /**
     * The viewModels() delegates create these lazily, scoped to this activity, so they survive
     * configuration changes.
     */
    internal val viewModel: GroupListViewModel by viewModels()
    internal val viewModelEvent: EventsListViewModel by viewModels()

    /**
     * Assigned in onCreate after the tabs exist; the toolbar button reads it to reach the page
     * fragments.
     */
    private lateinit var pagerAdapter: GroupDetailAdapter

    /**
     * Order matters here: onTabSelectedListener must be assigned before configureBottomTabBar,
     * which registers it; otherwise the lateinit read throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_detail)

        currentUser = PlayerDevice.getLoggedUser(this)

        if (intent.hasExtra("eventId")) {
            // hasExtra guards the read, so idEvent keeps "" when the extra is absent.
            idEvent = intent.getStringExtra("eventId")!!
        }

        if (intent.hasExtra("isMessage")) {
            isMessage = intent.getBooleanExtra("isMessage", false)
        }

        if (intent.hasExtra("idGroup")) {
            idGroup = intent.getIntExtra("idGroup", 0)
            // Group observation starts only when the caller passed an idGroup.
            suscribeUI()
        }

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // Tab taps move the pager here. The TabLayoutOnPageChangeListener added in
        // configureBottomTabBar moves the tab on swipes, so the two stay in sync both ways.
        onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        configureBottomTabBar()

        // A missing rkGroup extra reaches the adapter as 0.
        pagerAdapter = GroupDetailAdapter(idGroup, intent.getIntExtra("rkGroup", 0), supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            // The keyboard is hidden before finish so it does not stay over the previous screen.
            hideSoftKeyboard(this, findViewById(R.id.ibBack))
            finish()
        }

        findViewById<ImageButton>(R.id.toolbarMenuButton).setOnClickListener {
            // Matches and challenges fragments are fetched from the adapter to show their actions menu
            when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
                TAB_MESSAGES -> goToGroupInformation()
                TAB_MATCHES -> {
                    // The cast throws ClassCastException if the adapter returns another fragment
                    // type at this position.
                    val fragmentMatch = pagerAdapter.getItem(TAB_MATCHES) as GroupMatchesFragment
                    fragmentMatch.cntActionsMenu()
                }
                TAB_CHALLENGES -> {
                    val fragmentChallenge =
                        pagerAdapter.getItem(TAB_CHALLENGES) as GroupChallengesFragment
                    fragmentChallenge.cntActionsMenu()
                }
            }
        }

        // Both badges start hidden; pages call setEventCountNotif later to show counts.
        hideEventCountNotif(TAB_MATCHES)
        hideEventCountNotif(TAB_CHALLENGES)
    }

    private fun suscribeUI() {
        // observe(this) ties delivery to this activity's lifecycle. Every new group value re-runs
        // checkEvent, so each emission launches another check while idEvent is set.
        viewModel.getGroupLiveData(idGroup).observe(this) { group ->
            currentGroup = group
            checkEvent()
        }
    }

    internal fun checkEvent() {
        // For example, idEvent "" or "0" skips the check, while "15" launches checkEventCoroutine
        // on the IO dispatcher.
        if (idEvent.isNotEmpty() && idEvent != "0") {
            lifecycleScope.launch(Dispatchers.IO) {
                checkEventCoroutine()
            }
        }
    }

    private fun configureBottomTabBar() {
        // Three tabs are added in order, taking positions 0, 1 and 2 to match TAB_MESSAGES,
        // TAB_MATCHES and TAB_CHALLENGES.
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab())
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab())
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab())

        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_CHALLENGES)?.setCustomView(getTabView(R.drawable.ic_challengers_off))
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_CHALLENGES)?.customView?.findViewById<TextView>(R.id.tvLabel)?.text =
            getString(R.string.challenges)

        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MATCHES)?.setCustomView(getTabView(R.drawable.ic_matches_off))
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MATCHES)?.customView?.findViewById<TextView>(R.id.tvLabel)?.text =
            getString(R.string.matchs)

        // The chats tab is position 0 and is selected first, so only it gets the "on" icon and a
        // green label; the other two start with "off" icons.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MESSAGES)?.setCustomView(getTabView(R.drawable.ic_chat_on))
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MESSAGES)?.customView?.findViewById<TextView>(R.id.tvLabel)?.text =
            getString(R.string.chats)
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MESSAGES)?.customView?.findViewById<TextView>(R.id.tvLabel)
            ?.setTextColor(ContextCompat.getColor(this, R.color.green))

        // Syncs the selected tab with swipes on the pager.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById(R.id.tabLayout)
            )
        )

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener)

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // The keyboard is hidden on every page change, whether it came from a swipe or a tab
            // tap.
            override fun onPageSelected(position: Int) {
                hideSoftKeyboard(this@GroupDetailActivity, findViewById(R.id.viewPager))
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Shows the progress bar on the main thread, then runs goToEventCoroutine on the IO
     * dispatcher.
     */
    fun goToEvent(idEvent: Event) {
        findViewById<ProgressBar>(R.id.progressBarRRSS).visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            goToEventCoroutine(idEvent)
        }
    }

    /**
     * Opens EditGroupActivity for this group with request code 10.
     */
    internal fun goToGroupInformation() {
        val intent = Intent(this, EditGroupActivity::class.java)
        intent.putExtra("idGroup", idGroup)
        startActivityForResult(intent, 10)
    }

    // EventActionInterface
    override fun showConfirmEventDialog(eventEx: EventEx?) {

        // Loads players into the event's teams before isMeFirstVisitorPlayer is asked below.
        eventEx?.loadPlayerIntoTeamEvent()
        val user = PlayerDevice.getLoggedUser(this)

        var confirmationMessage = ""
        // A challenge where the user is the first visitor player gets the long question, any other
        // challenge gets the short one, and a null or non-challenge event gets the event question.
        if (eventEx?.event != null && eventEx.event!!.isChallenger) {
            confirmationMessage = if (eventEx.isMeFirstVisitorPlayer(user)) {
                this.getString(R.string.challenge_confirm_question)
            } else {
                this.getString(R.string.challenge_confirm_question_short)
            }
        } else {
            confirmationMessage = this.getString(R.string.event_confirm_question)
        }

        // With a null eventEx or event, the description is empty and the message ends in a bare
        // newline.
        val eventDescription = eventEx?.event?.getEventDescription(this) ?: ""

        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this)
                .setTitle(this.getString(R.string.event_confirm))
                .setMessage("${confirmationMessage}\n${eventDescription}")
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    eventEx?.let { rrssPrefs.putEventIdForDeletion(it.idTemp) }
                    // The id is stored for deletion first. Local data is then deleted if the event
                    // is not editable, or if it allows deletion after start, or otherwise if it is
                    // not a league event. Only an editable league event that disallows deletion
                    // after start keeps its data.
                    if (eventEx?.event != null) {
                        if (!eventEx.canBeEdited(
                                this
                            )
                        ) {
                            // The IO coroutine only starts a GlobalScope main-thread coroutine, so
                            // deleteEventDataLocal runs on the main thread and is not cancelled
                            // with this activity's lifecycle.
                            lifecycleScope.launch(Dispatchers.IO) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    viewModel.deleteEventDataLocal(this@GroupDetailActivity, eventEx.event!!)
                                }
                            }
                        } else if (eventEx.event!!.allowDeleteEventAfterStart(user)) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    viewModel.deleteEventDataLocal(this@GroupDetailActivity, eventEx.event!!)
                                }
                            }
                        } else if (!eventEx.event!!.isLeagueEvent()) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    viewModel.deleteEventDataLocal(this@GroupDetailActivity, eventEx.event!!)
                                }
                            }
                        }
                    } else {
                        showAlert("Event null")
                    }
                }
                .setPositiveButton(android.R.string.ok) { dialogInterface, which ->
                    eventEx?.let { rrssPrefs.putEventIdConfirmed(it.idTemp) }
                    // With an event, the league check runs on the IO dispatcher, and both branches
                    // finish on the main thread. Without an event, confirmation runs directly on
                    // the dialog callback's thread.
                    if (eventEx?.event != null) {
                        GlobalScope.launch(Dispatchers.IO) {
                            if (eventEx.event!!.isLeagueEvent()) {
                                val leagueDialogOptions = LeagueDialogOptions()
                                leagueDialogOptions.dialogClicked = dialogInterface
                                leagueDialogOptions.dialogWhich = which
                                leagueDialogOptions.eventEx = eventEx
                                leagueDialogOptions.context = this@GroupDetailActivity
                                // API 24 and newer pass dateMatch's toString; older versions pass
                                // epoch seconds, for example 90000 ms becomes "90".
                                leagueDialogOptions.confirmEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    eventEx.event!!.dateMatch.toString()
                                } else {
                                    "${(eventEx.event!!.dateMatch!!.getTime() / 1000)}"
                                }
                                GlobalScope.launch(Dispatchers.Main) {
                                    showLeagueDialogOption(leagueDialogOptions)
                                }
                            } else {
                                GlobalScope.launch(Dispatchers.Main) {
                                    showConfirmDialogSimple(dialogInterface, eventEx)
                                }
                            }
                        }
                    } else {
                        showConfirmDialogSimple(dialogInterface, eventEx)
                    }
                }

        // The dialog is created and shown on the main dispatcher whichever thread called this
        // method.
        GlobalScope.launch(Dispatchers.Main) {
            dialogBuilder.create().show()
        }
    }

    /** League events take the same confirmation as any other: the data holds no league options. */
    private fun showLeagueDialogOption(options: LeagueDialogOptions) =
        showConfirmDialogSimple(options.dialogClicked!!, options.eventEx)

    /**
     * Simulates a positive-button click on ConfirmEventClickListener, passing a freshly read
     * logged user and the original dialog.
     */
    private fun showConfirmDialogSimple(dialog: DialogInterface, eventEx: EventEx?) =
        ConfirmEventClickListener(this, eventEx, PlayerDevice.getLoggedUser(this)).onClick(dialog, DialogInterface.BUTTON_POSITIVE)

    private fun getTabView(resource: Int): View {
        // Inflated with a null parent, so LayoutInflater ignores the layout parameters of
        // tab_badge's root.
        val v = LayoutInflater.from(this).inflate(R.layout.tab_badge, null)
        (v.findViewById(R.id.ivIcon) as ImageView).setImageDrawable(getDrawableFromId(resource))
        return v
    }

    /**
     * On API 23 and newer, the drawable is resolved against a new, empty Theme rather than the
     * activity theme; older versions use ContextCompat, and !! asserts a non-null result.
     */
    fun getDrawableFromId(drawableId: Int): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.resources.getDrawable(drawableId, this.resources.newTheme())
        } else {
            ContextCompat.getDrawable(this, drawableId)!!
        }
    }

    /**
     * Assigned in onCreate before configureBottomTabBar registers it on the TabLayout.
     */
    private lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener

    internal fun setEventCountNotif(tabPos: Int, count: Int) {
        // Counts cap at "+99": 150 shows "+99" and 99 shows "99". A count of 0 still shows "0" and
        // makes the badge visible.
        if (count > 99) {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabPos)?.customView?.findViewById<TextView>(
                R.id.tvCount
            )?.text = "+99"
        } else {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabPos)?.customView?.findViewById<TextView>(
                R.id.tvCount
            )?.text = "$count"
        }
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabPos)?.customView?.findViewById<TextView>(
            R.id.tvCount
        )?.visibility = View.VISIBLE
    }

    /**
     * GONE, not INVISIBLE, so the hidden badge takes no space; a missing tab or custom view is
     * skipped by the safe calls.
     */
    internal fun hideEventCountNotif(tabPos: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabPos)?.customView?.findViewById<TextView>(
            R.id.tvCount
        )?.text = ""
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabPos)?.customView?.findViewById<TextView>(
            R.id.tvCount
        )?.visibility = View.GONE
    }

    override fun openEvents(date: Date, isPublic: Boolean) {
        TODO("Not yet implemented")
    }

    override fun closeEvents(date: Date, isPublic: Boolean) {
        TODO("Not yet implemented")
    }


}
