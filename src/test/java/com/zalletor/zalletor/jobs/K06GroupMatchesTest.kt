/*
 * Covers a group's Matches tab and match editing against a fresh StandInServer. A test switches
 * the GroupDetailActivity pager to TAB_MATCHES, waits for the days list, and uses the "+" button
 * to build CreateMatchActivity, whose date, time, players and address are filled through its
 * dialogs and pick panel. The edit tests open a match through K07MatchDetailTest.openFromGroup,
 * change it in place, and check the stored result either by opening it again or by asking the
 * server. The last test detaches and reattaches the matches fragment to check that its new view
 * gets a filled list.
 */
package com.zalletor.zalletor.jobs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.fragments.GroupMatchesFragment
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** K06: Social -> group -> Matches tab: the days with matches, "+" creates a match in the group, a match opened is edited. */
@RunWith(RobolectricTestRunner::class)
class K06GroupMatchesTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts from the seed's matches.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun matchesTabListsDaysAndPlusCreatesAMatch() {
        // as the groups list opens a group
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
        // The days list belongs to the matches page, so the pager has to show that page first.
        group.findViewById<ViewPager>(R.id.viewPager).currentItem = group.TAB_MATCHES
        // A lambda rather than a value, since the list may not exist until the page is shown.
        val days = { group.findViewById<RecyclerView>(R.id.listMatchs) }
        // The elvis operator binds tighter than >, so a missing list or adapter counts as 0 items.
        assertTrue(waitUntil { days()?.adapter?.itemCount ?: 0 > 0 && days()!!.childCount > 0 })
        assertTrue(SocialStart.texts(days()!!).toString(), SocialStart.texts(days()!!).any { it.contains("18") })

        group.findViewById<android.view.View>(R.id.btnAddMatch).performClick()
        val create = shadowOf(group).nextStartedActivity
        assertEquals(CreateMatchActivity::class.java.name, create.component?.className)
        val screen = Robolectric.buildActivity(CreateMatchActivity::class.java, create).setup().get()
        // 3 June 2030 at 10:00, picked in the date and time dialogs
        screen.findViewById<android.view.View>(R.id.txtDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 5, 3); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil(1) { false }   // (a dialog's button reaches its listener through the main looper)
        screen.findViewById<android.view.View>(R.id.txtTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 0); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Same wait as after the date, so the time's listener runs before the players are picked.
        waitUntil(1) { false }
        // the user is in the first place; a partner and an opponent picked from the group's players
        val place = { id: Int -> screen.findViewById<TextView>(id).text.toString() }
        // The first place is filled for the current user on its own before any player is picked.
        assertTrue(waitUntil { place(R.id.tvCurrentPlayer) == "You" })
        for ((button, name) in listOf(R.id.btnAddPartner to "Luis", R.id.btnAddChallenged to "Marta")) {
            screen.findViewById<View>(button).performClick()
            // Looks up the list each time, as it is filled after the pick panel opens.
            val row = { SocialStart.all(screen.findViewById(R.id.listPlayers)).firstOrNull { it is TextView && it.text.toString() == name } }
            assertTrue(waitUntil { row() != null })
            (row()!!.parent as View).performClick()
            // The panel hides after a pick, and the next button needs it closed.
            assertTrue(waitUntil { screen.findViewById<View>(R.id.pnlPickPlayer).visibility == View.GONE })
        }
        // Only two places are picked, so the fourth still reads "Player 2".
        assertEquals(listOf("You", "Luis", "Marta", "Player 2"),
            listOf(R.id.tvCurrentPlayer, R.id.tvPartner, R.id.tvChallenged, R.id.tvChallengedPartner).map(place))
        screen.findViewById<EditText>(R.id.txtAddress).setText("Pista 3, Calle Mayor 1")
        screen.findViewById<android.view.View>(R.id.ibCheck).performClick()
        // The screen finishes once the match is saved, so finishing marks the save.
        assertTrue(waitUntil { screen.isFinishing })
        // the group's matches, read again, show the new match's day beside the other one
        val again = Robolectric.buildActivity(GroupDetailActivity::class.java, group.intent).setup().get()
        again.findViewById<ViewPager>(R.id.viewPager).currentItem = again.TAB_MATCHES
        assertTrue(waitUntil { again.findViewById<RecyclerView>(R.id.listMatchs)?.childCount == 2 })
        // The day is 2030-06-03, matching month 5 (June) picked above, so the address shows the
        // match was stored on that date.
        assertTrue(SocialStart.ask("match/list/day", "idGroup=1&type=[1]&day=2030-06-03").contains("Pista 3, Calle Mayor 1"))
    }

    @Test fun editedMatchChangesInPlace() {
        val detail = K07MatchDetailTest.openFromGroup()
        val text = { id: Int -> detail.findViewById<TextView>(id)?.text?.toString() }
        // Both the loaded time and the menu button must be showing before the menu is used.
        assertTrue(waitUntil { text(R.id.txtTime) == "18:00" && detail.findViewById<View>(R.id.toolbarFilterButton).isShown })
        // menu -> edit: another hour and place, then the edit confirmed
        detail.findViewById<View>(R.id.toolbarFilterButton).performClick()
        detail.findViewById<View>(R.id.ly_edit).performClick()
        detail.findViewById<View>(R.id.txtTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(19, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Lets the time dialog's listener run before the address is changed.
        waitUntil(1) { false }
        detail.findViewById<EditText>(R.id.txtAddress).setText("Pista 7, Calle Mayor 1")
        detail.findViewById<View>(R.id.btnEdit).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The edit button hides once the edit is confirmed and applied.
        assertTrue(waitUntil { !detail.findViewById<View>(R.id.btnEdit).isShown })
        // the group's matches, read again: still one match that day, now at 19:30 in Pista 7
        SocialStart.reset(app)
        // Opened again after a reset, so the time and address are read from the server.
        val again = K07MatchDetailTest.openFromGroup()
        assertTrue(waitUntil { again.findViewById<TextView>(R.id.txtTime)?.text.toString() == "19:30" })
        assertEquals("Pista 7, Calle Mayor 1", again.findViewById<TextView>(R.id.txtAddress).text.toString())
    }

    @Test fun editWithoutPickingAPlaceKeepsTheStoredCoordinates() {
        val detail = K07MatchDetailTest.openFromGroup()
        // Waits for the match to load and the menu to show before editing.
        assertTrue(waitUntil { detail.findViewById<TextView>(R.id.txtTime)?.text?.toString() == "18:00" && detail.findViewById<View>(R.id.toolbarFilterButton).isShown })
        // menu -> edit: only the address changed, no place picked on the map, then the edit confirmed
        detail.findViewById<View>(R.id.toolbarFilterButton).performClick()
        detail.findViewById<View>(R.id.ly_edit).performClick()
        // Only the address text changes; no place is picked on the map.
        detail.findViewById<EditText>(R.id.txtAddress).setText("Pista 2, Calle Mayor 1")
        detail.findViewById<View>(R.id.btnEdit).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { !detail.findViewById<View>(R.id.btnEdit).isShown })
        // the match as stored: the new address, the seed's coordinates (39.4699, -0.3763; sent as Float)
        val stored = org.json.JSONObject(SocialStart.ask("get-event/", "idMatchRSS=1")).getJSONObject("event")
        assertEquals("Pista 2, Calle Mayor 1", stored.getString("address"))
        // The 1e-4 tolerance absorbs Float rounding: as a Float, 39.4699 becomes about 39.469902,
        // under 1e-5 away.
        assertEquals(39.4699, stored.getDouble("latitude"), 1e-4)
        assertEquals(-0.3763, stored.getDouble("longitude"), 1e-4)
    }

    @Test fun theMatchesTabGetsANewViewAfterItsViewWasDropped() {
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
        group.findViewById<ViewPager>(R.id.viewPager).currentItem = group.TAB_MATCHES
        // The list must be filled before the fragment is detached, so an empty list afterwards
        // cannot be left over from before.
        assertTrue(waitUntil { group.findViewById<RecyclerView>(R.id.listMatchs)?.childCount ?: 0 > 0 })
        // first throws if the pager has not yet created a GroupMatchesFragment.
        val matches = group.supportFragmentManager.fragments.first { it is GroupMatchesFragment }
        // as a pager drops a tab's view and makes it again, the fragment itself kept
        group.supportFragmentManager.beginTransaction().detach(matches).commitNow()
        group.supportFragmentManager.beginTransaction().attach(matches).commitNow()
        // The view is read from the fragment itself, since the new view replaces the old list.
        assertTrue(waitUntil { matches.view?.findViewById<RecyclerView>(R.id.listMatchs)?.adapter?.itemCount ?: 0 > 0 })
    }
}
