/*
 * Hosts a two-tab home screen, groups (labelled "chats") and events, kept in sync between a
 * TabLayout and a ViewPager fed by HomeAdapter, and routes launch intents that point at a group or
 * a public match. onCreate stores the pmId and device id in preferences and builds the tabs, then
 * suscribeUI chains observers: the logged-in user must have a non-empty idPlayer or the activity
 * finishes, then premium info hides the progress bar, arms the add-group button and triggers
 * checkGoToAnyPlace. That routing opens a public match inside the events page, shows a join dialog
 * for a pending group, or starts GroupDetailActivity. Background work runs on Dispatchers.IO and
 * hops to Dispatchers.Main before touching views.
 */
package com.pm.rrss.activities

import android.app.AlertDialog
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
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pm.rrss.R
import com.pm.rrss.adapters.HomeAdapter
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.PremiumInfo
import com.pm.rrss.fragments.EventsHomeFragment
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.DeviceUtil
import com.pm.rrss.util.putPreference
import com.pm.rrss.viewmodels.EventsListViewModel
import com.pm.rrss.viewmodels.GroupListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainRRSSSocialActivity : ActivityBaseRRSS() {

    private val viewModel: GroupListViewModel by viewModels()
    /**
     * Tab indexes; they match the order the two tabs are added in configureBottomTabBar and are
     * also used as ViewPager page indexes.
     */
    val TAB_GROUPS = 0
    val TAB_MYEVENTS = 1
    /**
     * Set by the logged-user observer in suscribeUI; the join and reject handlers dereference it
     * with !!, so they rely on that observer having run first.
     */
    var userLogged: PlayerDevice? = null
    /**
     * Filled by the premium-info observer and read by showJoinGroupConfirmationDialog to decide
     * whether the user may join another group.
     */
    var premiumInfo: PremiumInfo? = null
    var curGroup: GroupEx? = null
    private val eventsViewModel: EventsListViewModel by viewModels()
    private lateinit var pagerAdapter: HomeAdapter
    private lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener
    /**
     * Copied from the "eventId" extra in checkGoToAnyPlace and forwarded to GroupDetailActivity
     * or, for public matches, parsed as the match id.
     */
    var idEvent: String = ""
    var isMessage: Boolean = false
    /**
     * A non-empty value from the "uuid_match" extra, with isPublicMatch false, turns on the
     * unread-messages badge in suscribeUI and is passed to the events page for public matches.
     */
    var uuidMatch: String = ""
    var isPublicMatch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rrss_social_main)

        // Both chat preferences are reset to -1 each time the activity is created.
        putPreference(this@MainRRSSSocialActivity, "current_event_chat", -1)
        putPreference(this@MainRRSSSocialActivity, "current_group_chat", -1)


        var extras = intent.extras
        // A missing extra yields "", which is still written below, so any earlier stored pmId is
        // overwritten.
        var pmIdIntent = extras?.getString("pmId", "") ?: ""

        putPreference(this, "pmId", pmIdIntent)
        putPreference(this, "deviceId", DeviceUtil.getDeviceId(this))

        isPublicMatch = intent.getBooleanExtra("isMatchPublic", false)

        // Public events are refreshed in the background only when the screen was not opened for a
        // public match.
        if (!isPublicMatch) {
            GlobalScope.launch(Dispatchers.IO) {
                eventsViewModel.refreshPublicEvents()
            }
        }
        uuidMatch = intent.getStringExtra("uuid_match") ?: ""

        hideEventCountNotif()

        val pager = this.findViewById<ViewPager>(R.id.viewPager)
        // Must be created before configureBottomTabBar, which registers this lateinit listener;
        // moving it later would throw UninitializedPropertyAccessException.
        onTabSelectedListener = TabLayout.ViewPagerOnTabSelectedListener(pager)

        this.configureBottomTabBar()
        this.findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            this@MainRRSSSocialActivity.finish()
        }
        this.findViewById<ImageButton>(R.id.toolbarFilterButton).setOnClickListener {
            // The events page on screen, which after a state restore is not the adapter's own
            // (never attached) instance.
            val fragment = supportFragmentManager.fragments.filterIsInstance<EventsHomeFragment>().firstOrNull()
            fragment?.cntActionsMenu()
        }
        // Runs before pagerAdapter is assigned; this only works because the groups tab is selected
        // at this point, so cntHeader skips the branch that reads pagerAdapter.
        this.cntHeader()

        pagerAdapter = HomeAdapter(supportFragmentManager)
        this.findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        this.suscribeUI()
    }

    /**
     * Acts only when the intent has an "idGroup" extra. The "eventId" and "isMessage" extras are
     * copied into fields first so both the public-match and group branches can use them. Example:
     * idGroup "", isMatchPublic true, eventId "42" opens match 42 in the events page; idGroup "12"
     * loads group 12 and either asks to join or opens its detail.
     */
    fun checkGoToAnyPlace() {
        if (this@MainRRSSSocialActivity.intent.hasExtra("idGroup")) {
            val idGroup = this@MainRRSSSocialActivity.intent.getStringExtra("idGroup")

            if (this@MainRRSSSocialActivity.intent.hasExtra("eventId")) {
                this@MainRRSSSocialActivity.idEvent =
                    this@MainRRSSSocialActivity.intent.getStringExtra("eventId")!!
            }

            var hasExtra = this@MainRRSSSocialActivity.intent.hasExtra("isMessage")

            if (hasExtra) {
                this@MainRRSSSocialActivity.isMessage =
                    this@MainRRSSSocialActivity.intent.getBooleanExtra("isMessage", false)
            }

            // True only for a non-null empty string; an empty id without isPublicMatch does
            // nothing.
            if (idGroup?.isEmpty() == true) {
                if (isPublicMatch) {
                    this@MainRRSSSocialActivity.goingToPublicMatch(
                        this@MainRRSSSocialActivity.idEvent.toInt(),
                        isMessage
                    )
                }
            } else {
                // The group lookup runs on IO; each outcome then switches to Main, either here for
                // the dialog or inside goinToGroupDetail.
                lifecycleScope.launch(Dispatchers.IO) {
                    val group = this@MainRRSSSocialActivity.viewModel.getGroupEx(idGroup!!.toInt())
                    curGroup = group
                    // A null group ends the routing silently, leaving the user on the home tabs.
                    if (group != null) {
                        val isPending = group?.isItMePendingOfGroup(this@MainRRSSSocialActivity)
                        if (isPending == true) {
                            // The dialog builds views, so it must be created on the main thread
                            // rather than in this IO coroutine.
                            lifecycleScope.launch(Dispatchers.Main) {
                                this@MainRRSSSocialActivity.showJoinGroupConfirmationDialog(group)
                            }
                        } else {
                            this@MainRRSSSocialActivity.goinToGroupDetail(
                                idGroup.toInt(),
                                idEvent
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Order matters: this selection listener is registered before the tabs exist, so adding the
     * first tab as selected fires onTabSelected (and cntHeader) while that tab still has no custom
     * view. The custom views, labels and the initial green label colour are therefore applied
     * afterwards by hand. Page swipes update the tab through TabLayoutOnPageChangeListener, and
     * tab taps move the pager through onTabSelectedListener registered last.
     */
    private fun configureBottomTabBar() {
        this.findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(
                        ContextCompat.getColor(
                            this@MainRRSSSocialActivity,
                            R.color.navigation_icon_unselected
                        )
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // Swaps both tab icons so only the selected tab shows its active drawable, colours
                // the selected label green and refreshes the toolbar for the new tab.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == TAB_GROUPS) {
                        this@MainRRSSSocialActivity.findViewById<TabLayout>(R.id.tabLayout)
                            .getTabAt(TAB_GROUPS)?.customView?.findViewById<ImageView>(R.id.ivIcon)
                            ?.setImageDrawable(
                                this@MainRRSSSocialActivity.getDrawableFromId(
                                    R.drawable.ic_group_icon
                                )
                            )
                        this@MainRRSSSocialActivity.findViewById<TabLayout>(R.id.tabLayout)
                            .getTabAt(TAB_MYEVENTS)?.customView?.findViewById<ImageView>(R.id.ivIcon)
                            ?.setImageDrawable(
                                this@MainRRSSSocialActivity.getDrawableFromId(
                                    R.drawable.ic_events_calendar_deselected
                                )
                            )
                    }
                    if (tab.position == TAB_MYEVENTS) {
                        this@MainRRSSSocialActivity.findViewById<TabLayout>(R.id.tabLayout)
                            .getTabAt(TAB_GROUPS)?.customView?.findViewById<ImageView>(R.id.ivIcon)
                            ?.setImageDrawable(
                                this@MainRRSSSocialActivity.getDrawableFromId(
                                    R.drawable.group_icon_deselected
                                )
                            )
                        this@MainRRSSSocialActivity.findViewById<TabLayout>(R.id.tabLayout)
                            .getTabAt(TAB_MYEVENTS)?.customView?.findViewById<ImageView>(R.id.ivIcon)
                            ?.setImageDrawable(
                                this@MainRRSSSocialActivity.getDrawableFromId(
                                    R.drawable.ic_events_calendar
                                )
                            )
                    }
                    tab.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(
                        ContextCompat.getColor(
                            this@MainRRSSSocialActivity,
                            R.color.green
                        )
                    )
                    this@MainRRSSSocialActivity.cntHeader()
                }
            });
        // The first tab is added as selected, which makes TAB_GROUPS the starting tab.
        this.findViewById<TabLayout>(R.id.tabLayout).addTab(
            this.findViewById<TabLayout>(R.id.tabLayout).newTab(), true
        )
        this.findViewById<TabLayout>(R.id.tabLayout)
            .addTab(this.findViewById<TabLayout>(R.id.tabLayout).newTab())
        this.findViewById<TabLayout>(R.id.tabLayout)
            .getTabAt(TAB_GROUPS)?.customView =
            this.getTabView(R.drawable.ic_group_icon)
        this.findViewById<TabLayout>(R.id.tabLayout)
            .getTabAt(TAB_GROUPS)?.customView?.findViewById<TextView>(R.id.tvLabel)?.text =
            this@MainRRSSSocialActivity.getString(R.string.chats)
        // Set explicitly because onTabSelected already ran for this tab before its custom view
        // existed.
        this.findViewById<TabLayout>(R.id.tabLayout)
            .getTabAt(TAB_GROUPS)?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(
                ContextCompat.getColor(
                    this@MainRRSSSocialActivity,
                    R.color.green
                )
            )
        this.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MYEVENTS)?.customView =
            this.getTabView(R.drawable.ic_events_calendar_deselected)
        this.findViewById<TabLayout>(R.id.tabLayout)
            .getTabAt(TAB_MYEVENTS)?.customView?.findViewById<TextView>(R.id.tvLabel)?.text =
            this@MainRRSSSocialActivity.getString(R.string.events)

        this.findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    this.findViewById<TabLayout>(
                        R.id.tabLayout
                    )
                )
            )

        this.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener)
    }

    /**
     * Inflates the tab_badge layout with no parent, so its root layout params are not applied; the
     * same view holds the icon, the label and the tvCount badge.
     */
    private fun getTabView(imageId: Int): View {
        val customTabView = LayoutInflater.from(this).inflate(R.layout.tab_badge, null)
        customTabView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(
            this@MainRRSSSocialActivity.getDrawableFromId(imageId)
        )

        return customTabView
    }

    /**
     * Counts above 99 show as "+99"; for example 150 shows "+99" and 99 shows "99". Any other
     * value, including 0 or a negative one, is shown as given, so callers hide the badge for 0
     * instead.
     */
    fun setEventCountNotif(count: Int) {
        if (count > 99) {
            this.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MYEVENTS)?.customView
                ?.findViewById<TextView>(R.id.tvCount)?.text = "+99"
        } else {
            this.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MYEVENTS)?.customView
                ?.findViewById<TextView>(R.id.tvCount)?.text = count.toString()
        }
        this.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MYEVENTS)?.customView?.findViewById<TextView>(
            R.id.tvCount
        )
            ?.visibility = View.VISIBLE
    }

    /**
     * Clears and hides the badge; it does nothing while the events tab or its custom view is not
     * yet created, as in onCreate before configureBottomTabBar.
     */
    fun hideEventCountNotif() {
        this.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MYEVENTS)?.customView?.findViewById<TextView>(
            R.id.tvCount
        )
            ?.text = ""
        this.findViewById<TabLayout>(R.id.tabLayout).getTabAt(TAB_MYEVENTS)?.customView?.findViewById<TextView>(
            R.id.tvCount
        )
            ?.visibility = View.GONE
    }

    /**
     * On API 23 and up the drawable is resolved against a new, empty theme from resources rather
     * than the activity theme; below that ContextCompat uses this activity and the !! throws if
     * the id yields no drawable.
     */
    fun getDrawableFromId(id: Int): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this@MainRRSSSocialActivity.resources.getDrawable(
                id,
                this@MainRRSSSocialActivity.getResources().newTheme()
            )
        } else {
            ContextCompat.getDrawable(this, id)!!
        }
    }

    /**
     * Runs on every tab selection. The groups tab shows the add-group button and hides the filter
     * button; the events tab hides the add button and shows the filter button unless the events
     * page reports its public-match tab as selected.
     */
    private fun cntHeader() {
        val tabLayout = this.findViewById<TabLayout>(R.id.tabLayout)
        if (tabLayout.selectedTabPosition == TAB_GROUPS) {
            this.findViewById<AppCompatButton>(R.id.btnAction).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.tvToolbarTitle).text =
                this@MainRRSSSocialActivity.getString(R.string.groups)
            this.findViewById<ImageButton>(R.id.toolbarFilterButton).visibility = View.GONE
        } else {
            this@MainRRSSSocialActivity.findViewById<AppCompatButton>(R.id.btnAction).visibility =
                View.GONE
            this@MainRRSSSocialActivity.findViewById<TextView>(R.id.tvToolbarTitle).text =
                this@MainRRSSSocialActivity.getString(R.string.events)
            val eventsFragment = this.pagerAdapter.getItem(TAB_MYEVENTS) as? EventsHomeFragment
            if (eventsFragment?.isPublicMatchTabSelected() == true) {
                this.findViewById<ImageButton>(R.id.toolbarFilterButton).visibility = View.GONE
            } else {
                this.findViewById<ImageButton>(R.id.toolbarFilterButton).visibility = View.VISIBLE
            }

        }
    }

    /**
     * The progress bar stays visible until premium info arrives. A missing or empty idPlayer
     * closes the activity; otherwise the language is set in the background and the premium-info
     * observer does the rest.
     */
    private fun suscribeUI() {
        this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
            View.VISIBLE
        this@MainRRSSSocialActivity.viewModel.getUserLogedLiveData().observe(
            this@MainRRSSSocialActivity,
            {
                userLogged = it
                if (it?.idPlayer == null || it.idPlayer!!.isEmpty()) {
                    this@MainRRSSSocialActivity.finish()
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        this@MainRRSSSocialActivity.viewModel.setLanguage()
                    }
                    this@MainRRSSSocialActivity.viewModel.getPremiumInfo().observe(
                        this@MainRRSSSocialActivity,
                        { info ->
                            this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                                View.GONE
                            // The click listener is rebound with the latest info, so the premium
                            // check always uses the most recent emission.
                            premiumInfo = info
                            this@MainRRSSSocialActivity.findViewById<AppCompatButton>(R.id.btnAction)
                                .setOnClickListener {
                                    // Free users can only add a group while they have groups left
                                    if (info?.isPremium != 1 && (info?.groupsLeft ?: 0) <= 0) {
                                        this@MainRRSSSocialActivity.showShouldBePremium()
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@MainRRSSSocialActivity,
                                                AddGroupActivity::class.java
                                            )
                                        )
                                    }
                                }

                            // The unread-messages badge is observed only when the screen was
                            // opened for a match uuid that is not public; 0 hides the badge, any
                            // other count shows it.
                            if (isPublicMatch == false && uuidMatch.isNotEmpty()) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    this@MainRRSSSocialActivity.viewModel.getUnreadMyMessages().observe(
                                        this@MainRRSSSocialActivity
                                    ) {
                                        if (it == 0) {
                                            hideEventCountNotif()
                                        } else {
                                            setEventCountNotif(it)
                                        }
                                    }
                                }
                            }

                            // Routing waits for premium info so premiumInfo is already set when a
                            // join dialog checks the group limit.
                            lifecycleScope.launch(Dispatchers.Main) {
                                checkGoToAnyPlace()
                            }
                        })
                }
            })
    }

    /**
     * Uses the same group-limit rule as the add-group button. Yes confirms and no rejects the
     * invitation; the neutral pending button has no listener, so it just closes the dialog and
     * sends no request.
     */
    fun showJoinGroupConfirmationDialog(groupEx: GroupEx) {
        if (premiumInfo?.isPremium != 1 && (premiumInfo?.groupsLeft ?: 0) <= 0) {
            this.showShouldBePremium()
        } else {
            val dialog = AlertDialog.Builder(this)
                .setTitle(this.getString(R.string.confirm_group_title))
                .setMessage(this.getString(R.string.confirm_group_message, groupEx.group?.nameGroup))
                .setPositiveButton(android.R.string.yes) { dialog, which ->
                    onJoinGroupDialogAccepted(groupEx)
                }
                .setNegativeButton(android.R.string.no) { dialog, which ->
                    onJoinGroupDialogDenied(groupEx)
                }
                .setNeutralButton(this.getString(R.string.pending), null)
                .create()

            dialog?.show()
        }
    }

    /**
     * Switches to the events page without animation, then asks that page to open the match with
     * the stored uuidMatch, and to open its chat when goToChat is true.
     */
    private fun goingToPublicMatch(idMatch: Int, goToChat: Boolean) {
        this.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(TAB_MYEVENTS, false)
        val fragment =
            this.pagerAdapter.getItem(this@MainRRSSSocialActivity.TAB_MYEVENTS) as? EventsHomeFragment
        fragment?.goToPublicmatch(idMatch, this@MainRRSSSocialActivity.uuidMatch, goToChat)
    }

    /**
     * Posts to Main because it is called from the IO coroutine in checkGoToAnyPlace. idGroup is
     * sent as an Int extra along with eventId and the isMessage flag.
     */
    fun goinToGroupDetail(idGroup: Int, idEvent: String) {
        lifecycleScope.launch(Dispatchers.Main) {

            this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                View.GONE

            val intent = Intent(this@MainRRSSSocialActivity, GroupDetailActivity::class.java)
            intent.putExtra("idGroup", idGroup)
            intent.putExtra("eventId", idEvent)
            intent.putExtra("isMessage", this@MainRRSSSocialActivity.isMessage)
            this@MainRRSSSocialActivity.startActivity(intent)
        }
    }

    /**
     * Shows the progress bar, confirms membership on IO, then hides it on Main. Only a true result
     * opens GroupDetailActivity, with idGroup and eventId as extras; on false the user stays on
     * this screen.
     */
    private fun onJoinGroupDialogAccepted(group: GroupEx) {
        this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
            View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            val res = this@MainRRSSSocialActivity.viewModel.groupRepository.confirmGroup(
                group.group!!.idGroup,
                this@MainRRSSSocialActivity.userLogged!!,
                this@MainRRSSSocialActivity
            )
            lifecycleScope.launch(Dispatchers.Main) {
                this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                    View.GONE
                if (res) {
                    val intent =
                        Intent(this@MainRRSSSocialActivity, GroupDetailActivity::class.java)
                    intent.putExtra("idGroup", group.group?.idGroup)
                    intent.putExtra("eventId", this@MainRRSSSocialActivity.idEvent)
                    this@MainRRSSSocialActivity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Sends the rejection on IO and hides the progress bar afterwards; the call's result is not
     * used and the screen does not change.
     */
    private fun onJoinGroupDialogDenied(group: GroupEx) {
        this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
            View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            this@MainRRSSSocialActivity.viewModel.groupRepository.rejectGroup(
                group.group!!.idGroup,
                this@MainRRSSSocialActivity.userLogged!!,
                this@MainRRSSSocialActivity
            )
            lifecycleScope.launch(Dispatchers.Main) {
                this@MainRRSSSocialActivity.findViewById<ProgressBar>(R.id.progressBarRRSS).visibility =
                    View.GONE
            }
        }
    }
}
