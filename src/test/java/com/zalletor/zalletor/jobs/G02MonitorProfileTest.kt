/*
 * Tests the monitor profile opened by its app link through the launcher, as logged-in user 1.
 * openByLink checks that the launcher also started the home, then builds the monitor profile from
 * the launcher's intent. The tests cover the shown details and the phone dial, the availability
 * tab, sharing with the edit action hidden, and a screen started without a monitor, which
 * finishes.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMonitorProfile
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** G02: a monitor's profile, opened by its app link (monitor/{id}) through the launcher, as a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class G02MonitorProfileTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        server = StandInServer()
        // A stored, logged-in user 1, so the launcher handles the link as a logged-in session.
        User().apply { id = 1; name = "Ana"; hash = "hash-ana" }.save()
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(1L)
    }

    @After fun tearDown() = server.stop()

    private fun openByLink(): ActivityMonitorProfile {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courts.example/app-link/monitor/1"))
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, link).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // the launcher starts the home, then the link's screen on top of it
        val starts = started()
        // The home start is asserted, so a launcher that opened the monitor without the home
        // beneath it fails here.
        assertTrue(starts.any { it.component?.className == HomeActivity::class.java.name })
        // first throws if the launcher never started the monitor profile.
        val next = starts.first { it.component?.className == ActivityMonitorProfile::class.java.name }
        return Robolectric.buildActivity(ActivityMonitorProfile::class.java, next).setup().get()
    }

    private fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    private fun text(a: ActivityMonitorProfile, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test fun theLinkOpensTheMonitorWithNameCategoryAndContacts() {
        val profile = openByLink()
        assertTrue(waitUntil { text(profile, R.id.activity_monitor_profile_tv_name) == "Marta Lopez" })
        assertEquals("1st Women", text(profile, R.id.activity_monitor_profile_tv_category))
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.activity_monitor_profile_btn_phone).visibility)
        profile.findViewById<View>(R.id.activity_monitor_profile_btn_phone).performClick()
        val dial = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel URI encodes characters such as spaces, so the data string is decoded before
        // comparing it with the number.
        assertEquals("tel:+34 600 000 003", Uri.decode(dial.dataString))
    }

    @Test fun theAvailabilityTabListsTheMonitorsFreeHours() {
        val profile = openByLink()
        waitUntil { text(profile, R.id.activity_monitor_profile_tv_name) == "Marta Lopez" }
        // The tab tap posts the screen change, so idle() runs it before the list is looked up.
        profile.findViewById<View>(R.id.activity_monitor_profile_tb_availability).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = profile.findViewById<ListView>(R.id.fragment_monitor_availability_list)
        // The wait for one row is not asserted; if it never arrives, the exact-list check below
        // fails instead.
        waitUntil { list.adapter.count == 1 }
        // Each adapter item is one formatted string, compared whole, spacing included.
        assertEquals(listOf("Monday  18:00  60'  4"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }

    @Test fun shareSendsTheMonitorsAppLinkAndOnlyOwnProfilesOfferThePanel() {
        val profile = openByLink()
        waitUntil { text(profile, R.id.activity_monitor_profile_tv_name) == "Marta Lopez" }
        val menu = shadowOf(profile).optionsMenu
        // The edit action exists in the menu but is hidden, since this profile is not the user's
        // own.
        assertFalse(menu.findItem(R.id.action_profile_update).isVisible)
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        val share = shadowOf(profile).nextStartedActivity
        // The chooser's EXTRA_INTENT carries the share intent, whose text must end with the link
        // for monitor 1.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://courts.example/app-link/monitor/1"))
    }

    @Test fun withoutAMonitorTheScreenCloses() {
        // The intent has no extras, and only create() is run, so the screen must already be
        // finishing after onCreate.
        val profile = Robolectric.buildActivity(ActivityMonitorProfile::class.java, Intent()).create().get()
        assertTrue(profile.isFinishing)
    }
}
