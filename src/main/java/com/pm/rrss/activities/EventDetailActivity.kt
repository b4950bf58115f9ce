/*
 * Shows one match in a screen with an info tab and a chat tab. A toolbar menu offers edit, cancel,
 * calendar and share. onCreate reads the intent extras and asks EventsListViewModel to load the
 * event, by uuid when one is given and by id otherwise. It then wires the toolbar buttons.
 * eventEx, pagerAdapter and the tab layout are shared state that configureBottomTabBar, cntHeader
 * and the menu handlers read, so those must run only after the event and the adapter are set. Edit
 * mode is entered from the menu's edit row and left through btnDelete, which onEventEdited also
 * triggers.
 */
package com.pm.rrss.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.pm.rrss.R
import com.pm.rrss.adapters.EventTabAdapter
import com.pm.rrss.components.CustomViewPager
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.Player
import com.pm.rrss.fragments.EventActions
import com.pm.rrss.fragments.EventInfoFragment
import com.pm.rrss.util.ActivityBaseRRSS
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.getDrawableFromId
import com.pm.rrss.util.hideSoftKeyboard
import com.pm.rrss.util.toDate
import com.pm.rrss.viewmodels.EventsListViewModel
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_rrss_event_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements EventActions, so the info fragment can call addToCalendar and onEventEdited back on
 * this activity.
 */
class EventDetailActivity : ActivityBaseRRSS(), EventActions {

    /**
     * Null until the loaded event is assigned. cntHeader and the btnDelete handler dereference it
     * with !!, so they throw if they run before it is set.
     */
    internal var eventEx: EventEx? = null

    /**
     * Built in onCreate from viewPager and only registered at the end of configureBottomTabBar, so
     * that method must run after onCreate.
     */
    private lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener
    /**
     * Callers cast getItem(TAB_INFO) with a plain `as EventInfoFragment`, which throws if the
     * adapter is null or returns another type.
     */
    internal var pagerAdapter: EventTabAdapter? = null
    lateinit var viewPager: CustomViewPager
    /**
     * The indices match the order configureBottomTabBar adds tabs: the info tab first (0), then
     * the chat tab (1), which exists only for participants.
     */
    val TAB_CHAT = 1
    var TAB_INFO = 0

    internal val viewModel: EventsListViewModel by viewModels()
    /**
     * 0 means no id was passed. suscribeUI then loads nothing unless uuidMatch is set.
     */
    var idEvent = 0
    /**
     * addToCalendar(date, time) returns at once while this stays false; nothing in this class sets
     * it to true.
     */
    var addToCalendar = false
    private var isPublicMatch = false
    var isMessage = false
    private var uuidMatch = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rrss_event_detail)
        // A missing extras bundle or key falls back to 0, false or "", which suscribeUI treats as
        // "no id" and "no uuid".
        this.idEvent = intent.extras?.getInt("eventId",0) ?: 0
        this.isMessage = intent.extras?.getBoolean("isMessage",false) ?: false
        this.isPublicMatch = intent.extras?.getBoolean("isMatchPublic",false) ?: false
        this.uuidMatch = intent.extras?.getString("uuid_match") ?: ""

        // Runs before viewPager and onTabSelectedListener are assigned, below.
        suscribeUI()

        viewPager = findViewById<CustomViewPager>(R.id.viewPager)
        // When a tab is selected, this listener moves the pager to that tab's page. It only takes
        // effect once configureBottomTabBar registers it.
        onTabSelectedListener = TabLayout.ViewPagerOnTabSelectedListener(viewPager)

        ibBack.setOnClickListener {
            finish()
        }

        tvToolbarTitle.text = this.getString(R.string.social)

        this.btnAction.visibility = View.GONE

        // Leaves edit mode: hides both edit-mode buttons, shows the menu button again and locks
        // the fragment's inputs. It is the inverse of the ly_edit handler in enableEdit.
        btnDelete.setOnClickListener {
            it.visibility = View.GONE
            btnEdit.visibility = View.GONE
            toolbarFilterButton.visibility = View.VISIBLE
            // Editing from the menu is re-armed for every state except 3.
            if(eventEx!!.event!!.state != 3){
                enableEdit()
            }
            // Cancel is re-armed only when canBeDeleted passes and the state is 1 or 2, the same
            // rule cntHeader applies.
            if(eventEx!!.canBeDeleted(this) && (eventEx!!.event!!.state == 2 || eventEx!!.event!!.state == 1)){
                enableCancel()
            }
            val eventInfoFragment: EventInfoFragment = pagerAdapter?.getItem(TAB_INFO) as EventInfoFragment
            eventInfoFragment.disableViews()
        }
        // The calendar row is always enabled here; no disabled variant exists.
        enableCalendar()

        btnEdit.setOnClickListener {
            showEditMatchDialog()
        }

        toolbarFilterButton.setOnClickListener{ toggleMenuActions() }

        // Builds a plain-text summary. Each line is added only when its value is present, so a
        // match with no address and no category yields just the title line, the date if any, the
        // player lines and the link.
        toolbarShareButton.setOnClickListener{
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val clubName = eventEx?.event?.club?.name ?: ""
            val clubAddress = eventEx?.event?.club?.address ?: ""
            val category = eventEx?.event?.category?.name ?: ""
            var shareMatchText = this.getString(R.string.paddel_match) + " - " + clubName + " \n"
            // Skipped entirely when dateMatch is null. The pattern gives weekday, day, standalone
            // month name and 24-hour time in the default locale.
            eventEx?.event?.dateMatch?.let { shareMatchText += "🗓 ${it.formatTo("EEEE dd, LLLL HH:mm")} \n" }
            if(clubAddress.isNotEmpty()) shareMatchText += "📍 $clubAddress \n"
            if(category.isNotEmpty()) shareMatchText += "🏆 $category \n"
            // Up to four player lines, one per name slot of the two teams; a null team or a null
            // name drops only that line.
            eventEx?.event?.team1?.getTeam1UserName(false,this)?.let { shareMatchText += "🎾 $it \n" }
            eventEx?.event?.team1?.getTeam2UserName(false,this)?.let { shareMatchText += "🎾 $it \n" }
            eventEx?.event?.team2?.getTeam1UserName(false,this)?.let { shareMatchText += "🎾 $it \n" }
            eventEx?.event?.team2?.getTeam2UserName(false,this)?.let { shareMatchText += "🎾 $it \n" }
            // A null uuid leaves an empty path segment in the link.
            val uuid = eventEx?.event?.uuid ?: ""
            // The device language goes in as the query parameter, so the shared link follows the
            // sharer's locale.
            val lang = Locale.getDefault().language
            val shareLink = "https://sportsclub.example/app-link/social/match/$uuid?lang=$lang"
            shareMatchText += " $shareLink"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMatchText)
            startActivity(Intent.createChooser(sharingIntent, ""))
        }

        hideSoftKeyboard(this,btnEdit)
    }

    /**
     * Turns the fragment's date and time strings into epoch millis in the device time zone and
     * opens the calendar app's insert screen.
     */
    override fun addToCalendar(date: CharSequence,time: CharSequence) {
        if(!addToCalendar) return
        if (date.isEmpty()) return
        // The date alone is parsed as "dd-MM-yyyy", giving local midnight of that day.
        val start: Long = toDate(date.toString(),TimeZone.getDefault(),"dd-MM-yyyy").time

        // With a time, "date time" is parsed again as "dd-MM-yyyy HH:mm", and the midnight value
        // is used only when time is empty.
        val startMillis = if(time.isEmpty()){
            start
        }else{
            toDate("$date $time",TimeZone.getDefault(),"dd-MM-yyyy HH:mm").time
        }

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(Events.CONTENT_URI)
            .putExtra(Events.TITLE, "TITLE")
            .putExtra(Events.ALL_DAY, false)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
            .putExtra(Events.EVENT_LOCATION, findViewById<EditText>(R.id.txtAddress).text)
            .putExtra(Events.ACCESS_LEVEL, Events.ACCESS_PRIVATE)
            .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_FREE)
        // Launched with request code 111; onActivityResult only acts on code 11.
        startActivityForResult(intent, 111)
    }

    //region MENU ACTIONS

    internal fun toggleMenuActions(){
        // Animates the menu panel's visibility change within the content layout.
        TransitionManager.beginDelayedTransition(findViewById<RelativeLayout>(R.id.content))
        if(ly_menu_actions.visibility == View.VISIBLE){
            ly_menu_actions.visibility = View.GONE
        }else{
            ly_menu_actions.visibility = View.VISIBLE
        }
    }

    private fun enableCalendar(){
        imv_calendar.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darker_gray))
        tv_calendar.setTextColor(ContextCompat.getColor(this, R.color.darker_gray))
        ly_calendar.setOnClickListener(CalendarClickListener(this))
    }

    /**
     * Greys the cancel row and swaps its listener for DisableCancelClickListener, so a tap no
     * longer opens the delete dialog.
     */
    private fun disableCancel(){
        imv_cancel.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_soft_toolbar))
        tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.gray_soft_toolbar))
        ly_cancel.setOnClickListener(DisableCancelClickListener)
    }

    /**
     * A tap closes the menu and asks for confirmation; only the dialog's OK button reaches
     * accDelete.
     */
    private fun enableCancel(){
        imv_cancel.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darker_gray))
        tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.darker_gray))
        ly_cancel.setOnClickListener {
            toggleMenuActions()
            showDeleteMatchDialog()
        }
    }

    /**
     * Greys the edit row and gives it DisableLyEditClickListener in place of the handler that
     * enters edit mode.
     */
    private fun disableLyEdit(){
        imv_edit.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_soft_toolbar))
        tv_edit.setTextColor(ContextCompat.getColor(this, R.color.gray_soft_toolbar))
        ly_edit.setOnClickListener(DisableLyEditClickListener)
    }

    /**
     * Arms the menu's edit row. Tapping it enters edit mode, hiding the menu button and showing
     * btnEdit (save) and btnDelete (leave). cntHeader uses btnEdit's visibility to tell whether
     * edit mode is on.
     */
    private fun enableEdit(){
        imv_edit.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.darker_gray))
        tv_edit.setTextColor(ContextCompat.getColor(this, R.color.darker_gray))
        ly_edit.setOnClickListener {
            toolbarFilterButton.visibility = View.GONE
            toggleMenuActions()
            btnEdit.visibility = View.VISIBLE
            btnDelete.visibility = View.VISIBLE

            val eventInfoFragment: EventInfoFragment = pagerAdapter?.getItem(TAB_INFO) as EventInfoFragment
            eventInfoFragment.enableViews()
        }
    }

    //endregion

    //region ACTIONS

    private fun accDelete() {

        // Without a loaded event, nothing happens and the progress bar stays hidden.
        eventEx?.event ?: return

        progressBarRRSS.visibility = View.VISIBLE
        // The deletion work is started on the IO dispatcher inside lifecycleScope, so it is
        // cancelled if the activity is destroyed; the progress bar is not hidden here.
        lifecycleScope.launch(Dispatchers.IO) {
            DeleteMatchCoroutine(this@EventDetailActivity)
        }
    }

    //endregion

    fun addPlayerToMatch(player: Player){
        // Finds the player in the event's group by idPlayer and passes the group's own Player
        // object to the fragment. If the group has no such id, or the event or group is null,
        // nothing is added.
        eventEx?.event?.group?.playersGroup?.firstOrNull {
            it.idPlayer == player.idPlayer
        }?.let {
            val eventInfoFragment = pagerAdapter?.getItem(TAB_INFO) as EventInfoFragment
            eventInfoFragment.addToMatch(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // For code 11 with RESULT_OK, copies address, latitude and longitude from the result
            // into the event and the fragment. Missing extras become "" and 0.0; view!! requires
            // the fragment's view to exist.
            11 -> if (resultCode == Activity.RESULT_OK) {
                val eventInfoFragment = pagerAdapter?.getItem(TAB_INFO) as EventInfoFragment
                eventEx?.event?.address = data?.getStringExtra("address") ?: ""
                eventInfoFragment.latitude = data?.getDoubleExtra("latitude", 0.0)?:0.0
                eventInfoFragment.longitude = data?.getDoubleExtra("longitude", 0.0)?:0.0
                eventInfoFragment.view!!.findViewById<EditText>(R.id.txtAddress).setText(eventEx?.event?.address ?: "")
            }
        }
    }

    /**
     * Rebuilds the bottom tabs from the current eventEx and the logged-in user. It registers the
     * styling listener, recreates the tabs, then links pager and tabs both ways.
     */
    internal fun configureBottomTabBar() {

        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {

                // The participant check is repeated on every selection, because the logged-in user
                // and the event may change after the tabs are built.
                val loggedUser = PlayerDevice.getLoggedUser(this@EventDetailActivity)

                // Users who are neither player, owner nor group admin keep a plain info tab with no
                // icon; only the header is refreshed.
                if(eventEx == null || (!eventEx!!.isMePlayer(loggedUser) && !eventEx!!.isMeOwner(loggedUser) && !eventEx!!.isMeAdminOfGroup(this@EventDetailActivity) ) ){
                    this@EventDetailActivity.tabLayout.getTabAt(TAB_INFO)?.setIcon(null)
                    this@EventDetailActivity.cntHeader()
                    return
                }

                // Selecting info lights the info tab (challenge or match icon, green label) and
                // dims the chat tab.
                if(tab.position == TAB_INFO){

                    if(this@EventDetailActivity.eventEx?.event?.isChallenger() == true) {
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(getDrawableFromId(this@EventDetailActivity,R.drawable.ic_challengers_on))
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(
                            R.id.tvLabel
                        )?.setTextColor(ContextCompat.getColor(this@EventDetailActivity,R.color.green))
                    }else {
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(getDrawableFromId(this@EventDetailActivity,R.drawable.ic_matches_on))
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(
                            R.id.tvLabel
                        )?.setTextColor(ContextCompat.getColor(this@EventDetailActivity,R.color.green))
                    }
                    tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(getDrawableFromId(this@EventDetailActivity,R.drawable.ic_chat_off))
                    tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(ContextCompat.getColor(this@EventDetailActivity,R.color.navigation_icon_unselected))
                }

                // Selecting chat does the reverse and clears the unread badge.
                if(tab.position == TAB_CHAT){

                    if(this@EventDetailActivity.eventEx?.event?.isChallenger() == true) {
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                            getDrawableFromId(this@EventDetailActivity,R.drawable.ic_challengers_off))
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(ContextCompat.getColor(this@EventDetailActivity,R.color.navigation_icon_unselected))
                    }else {
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(
                            getDrawableFromId(this@EventDetailActivity,R.drawable.ic_matches_off))
                        tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(
                            R.id.tvLabel
                        )?.setTextColor(ContextCompat.getColor(this@EventDetailActivity,R.color.navigation_icon_unselected))
                    }
                    tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(getDrawableFromId(this@EventDetailActivity,R.drawable.ic_chat_on))
                    tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(ContextCompat.getColor(this@EventDetailActivity,R.color.green))
                    this@EventDetailActivity.hideEventCountNotif()
                }
                this@EventDetailActivity.cntHeader()
            }
        })

        // Adding the first tab with selected=true fires onTabSelected on the listener just
        // registered, so cntHeader runs at this point. The tab's custom view is not set yet, so
        // the icon updates are no-ops.
        this.tabLayout.removeAllTabs()
        this.tabLayout.addTab(this.tabLayout.newTab(),true)

        val loggedUser = PlayerDevice.getLoggedUser(this)

        //No es participante y no es administracion => Sin tabs
        if (this.eventEx == null || (!this@EventDetailActivity.eventEx!!.isMePlayer(loggedUser) && !this@EventDetailActivity.eventEx!!.isMeOwner(loggedUser) && !this@EventDetailActivity.eventEx!!.isMeAdminOfGroup(this))){
            this.viewPager.setPagingEnabled(false)
            this.pnlBottom.visibility = View.INVISIBLE
        } else {
            if(this@EventDetailActivity.eventEx?.event?.isChallenger() == true) {
                this.tabLayout.getTabAt(TAB_INFO)?.customView = this.getTabView(R.drawable.ic_challengers_on)
                tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(R.id.tvLabel)!!.text = getString(R.string.challenge)
                tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(
                    R.id.tvLabel
                )?.setTextColor(ContextCompat.getColor(this,R.color.green))
            }else {
                this.tabLayout.getTabAt(TAB_INFO)?.customView = this.getTabView(R.drawable.ic_matches_on)
                tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(R.id.tvLabel)!!.text = getString(R.string.match)
                tabLayout.getTabAt(TAB_INFO)?.customView?.findViewById<TextView>(
                    R.id.tvLabel
                )?.setTextColor(ContextCompat.getColor(this,R.color.green))
            }

            // The chat tab is added second, so it lands at index 1, which is TAB_CHAT.
            this.tabLayout.addTab(this.tabLayout.newTab())
            this.tabLayout.getTabAt(TAB_CHAT)?.customView = this.getTabView(R.drawable.ic_chat_off)
            tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvLabel)!!.text = getString(R.string.chats)
            tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvLabel)?.setTextColor(ContextCompat.getColor(this,R.color.navigation_icon_unselected))
        }

        // Pager swipes select tabs through this listener, and tab taps move the pager through
        // onTabSelectedListener.
        this.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this.tabLayout))
        this.tabLayout.addOnTabSelectedListener(this.onTabSelectedListener)
    }

    /**
     * Inflated with a null parent, so layout params from the tab_badge root are not applied. The
     * icon is set here; callers set the label text and colour.
     */
    private fun getTabView(iconId: Int): View {
        val v = LayoutInflater.from(this).inflate(
            R.layout.tab_badge,
            null
        )
        v.findViewById<ImageView>(R.id.ivIcon).setImageDrawable( getDrawableFromId(this,iconId))
        return v
    }

    /**
     * Shows the unread count on the chat tab's badge. It is a no-op when the chat tab or its
     * custom view is absent, as for non-participants.
     */
    internal fun setEventCountNotif(count: Int){
        tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvCount)?.text = count.toString()
        tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvCount)?.visibility = View.VISIBLE
    }

    fun hideEventCountNotif(){
        tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvCount)?.text = ""
        tabLayout.getTabAt(TAB_CHAT)?.customView?.findViewById<TextView>(R.id.tvCount)?.visibility = View.GONE
    }

    /**
     * Sets the toolbar title for the selected tab, then decides which menu rows are active.
     * Example: state 1, canBeDeleted false, canBeEdited true, not in edit mode → menu button
     * shown, cancel greyed, edit and calendar enabled.
     */
    internal fun cntHeader(){

        this.btnAction.visibility = View.GONE

        if(this.tabLayout.selectedTabPosition == TAB_INFO){
            // Type 2 selects the challenge title; every other type uses the match title.
            tvToolbarTitle.text = if(eventEx?.event?.type == 2)this.getString(R.string.challenge_match_title) else this.getString(R.string.event_match_title)
        }else{
            tvToolbarTitle.text =this.getString(R.string.chats)
        }
        // Only states 1 and 2 force the menu button visible and decide cancel; in other states the
        // cancel row keeps whatever state it had.
        if(eventEx!!.event!!.state == 2 || eventEx!!.event!!.state == 1){
            toolbarFilterButton.visibility = View.VISIBLE
            if(eventEx?.canBeDeleted(this) == true){
                enableCancel()
            }
            else disableCancel()
        }

        // Edit is re-armed only outside edit mode (btnEdit not visible). Otherwise the edit row is
        // greyed, and state 4 also hides the menu button.
        if( eventEx!!.canBeEdited(this) && btnEdit.visibility != View.VISIBLE){
            toolbarFilterButton.visibility = View.VISIBLE
            enableEdit()
            enableCalendar()
        }
        else{
            disableLyEdit()
            if(eventEx?.event?.state == 4) toolbarFilterButton.visibility = View.GONE
        }

    }

    /**
     * The wording depends on isChallenger; OK runs accDelete and cancel just closes the dialog.
     */
    private fun showDeleteMatchDialog() {
        val resId: Int = if (eventEx?.event?.isChallenger() == true) { R.string.delete_challenge_question }
        else { R.string.delete_match_question }
        val dialog = AlertDialog.Builder(this)
            .setTitle(this.getString(R.string.delete))
            .setMessage(resId)
            .setCancelable(true)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) {_,_ -> accDelete()}.create()
        dialog?.show()
    }

    /**
     * Checks the fragment's selected date, time and place before asking to save. Date without time
     * → hour_wrong; time without date → date_wrong; an event with sets and any of the three empty
     * → rellene_campos. All three empty with no sets passes straight to the confirmation.
     */
    private fun showEditMatchDialog(){

        val eventInfoFragment: EventInfoFragment = pagerAdapter?.getItem(TAB_INFO) as EventInfoFragment
        val selectedDate = eventInfoFragment.selectedDate
        val selectedHour = eventInfoFragment.selectedTime
        val selectedPlace = eventInfoFragment.selectedPlace
        var isValidate = (!selectedDate.isNullOrEmpty() && !selectedHour.isNullOrEmpty() && !selectedPlace.isNullOrEmpty())

        if ( !selectedDate.isNullOrEmpty() && selectedHour.isNullOrEmpty()) {
            Toast.makeText(this,R.string.hour_wrong,Toast.LENGTH_SHORT).show()
        }
        else if (!selectedHour.isNullOrEmpty() && selectedDate.isNullOrEmpty()){
            Toast.makeText(this,R.string.date_wrong,Toast.LENGTH_SHORT).show()
        }
        else if (eventEx?.event?.sets?.isNotEmpty() == true && !isValidate){
            Toast.makeText(this,R.string.rellene_campos,Toast.LENGTH_SHORT).show()
        }
        else{
            val resIdTitle: Int = if (eventEx?.event?.isChallenger() == true) { R.string.edit_challenge_title }
            else { R.string.edit_match_title }
            val resId: Int = if (eventEx?.event?.isChallenger() == true) { R.string.edit_challenge_question }
            else { R.string.edit_match_question }
            val dialog = AlertDialog.Builder(this)
                .setTitle(resIdTitle)
                .setMessage(resId)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok){dialog, _->
                    val addPlayerFragment : EventInfoFragment = pagerAdapter?.getItem(TAB_INFO) as EventInfoFragment
                    addPlayerFragment.accEdit()
                    dialog.dismiss()
                }.create()
            dialog?.show()
        }
    }

    /**
     * A non-empty uuid takes precedence over idEvent and goes through refreshPublicEvent. With
     * neither, no load starts and no observer is attached, so eventEx stays null.
     */
    private fun suscribeUI() {
        Log.d("javaClass", ">>>> Refresca el evento con el uuid $uuidMatch")
        if(this.idEvent != 0 || uuidMatch.isNotEmpty()) {
            if (uuidMatch.isNotEmpty()) viewModel.refreshPublicEvent(this.uuidMatch)
            else viewModel.loadEvent(this.idEvent)
            viewModel.event.observe(this, EventObserver(this))
        }
    }

    /**
     * Reuses the btnDelete handler so a finished edit leaves edit mode and re-arms the menu rows
     * by the same state rules.
     */
    override fun onEventEdited() {
        btnDelete.performClick()
    }

}
