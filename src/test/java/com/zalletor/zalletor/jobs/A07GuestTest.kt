package com.zalletor.zalletor.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A07: on the login screen the user taps "Skip" and goes on as a guest. */
@RunWith(RobolectricTestRunner::class)
class A07GuestTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    @Test fun skipMarksTheGuestAndOpensHome() {
        val login = loginFromStart()
        // The label text is checked before the tap, so a changed string fails here first.
        val skip = login.findViewById<TextView>(R.id.fragment_login_tv_skip)
        assertEquals("Skip", skip.text.toString())
        skip.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        // The login screen finishes, so going back from Home does not return to it.
        assertTrue(login.isFinishing)
        val prefs = SharedPreferences(RuntimeEnvironment.getApplication())
        assertTrue(prefs.isGuestUser)
        assertFalse(prefs.isUserLogin)
    }

    @Test fun guestTappingMyGroupsOnHomeStaysOnHome() {
        val login = loginFromStart()
        login.findViewById<TextView>(R.id.fragment_login_tv_skip).performClick()
        // Home is built from the very intent the login screen started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.list)
        // The cards arrive asynchronously; five is the count the seeded menu gives.
        assertTrue(waitUntil { cards.adapter!!.itemCount == 5 })
        // RecyclerView binds only the positions on screen, so the list is scrolled and the test
        // waits for the holder before reading it.
        cards.scrollToPosition(4)
        assertTrue(waitUntil { cards.findViewHolderForAdapterPosition(4) != null })
        val myGroups = cards.findViewHolderForAdapterPosition(4)!!.itemView
        assertTrue(visibleTexts(myGroups).contains("My groups"))
        // no stored user to open the social module with: the tap opens nothing, and Home stays
        myGroups.performClick()
        // The condition never holds, so this only lets the bounded wait run out, giving any
        // delayed start a chance before the null check.
        waitUntil(1) { false }
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)
    }
}
