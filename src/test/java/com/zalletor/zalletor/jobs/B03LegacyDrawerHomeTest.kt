/*
 * Robolectric tests of ActivityMain, the drawer-based home. The drawer shows the logged-in user
 * with a bookings badge and the sections the menu options switch on. Its rows open settings, or
 * HomeActivity on the bookings page, and a guest is sent to login for notifications. Before each
 * test a StandInServer starts, the main API is made to reply on the main thread, and a ConfigApp
 * is placed on the application before any ActivityMain is built.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.zalletor.zalletor.ApplicationBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityMain
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.activity.ActivitySettings
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.fragment.FragmentMainCompetition
import com.zalletor.zalletor.model.ConfigApp
import com.zalletor.zalletor.model.MenuOptions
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

@RunWith(RobolectricTestRunner::class)
class B03LegacyDrawerHomeTest {
    /**
     * Created fresh in each setUp and stopped in tearDown, so each test gets its own server.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so each use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
        // the config the splash stores before any home opens
        (app as ApplicationBase).configApp = ConfigApp().apply {
            // shopping = false is what keeps the Store row out of the drawer in the first test.
            menuOptions = MenuOptions().apply { booking = true; shopping = false; federation = true; ranking = true; monitors = true }
        }
    }

    @After fun tearDown() = server.stop()

    /** No file starts it: Android starts it by its manifest entry. */
    private fun start() = Robolectric.buildActivity(ActivityMain::class.java, Intent(app, ActivityMain::class.java)).setup().get()

    @Test fun drawerShowsTheUserWithBadgesAndOpensSections() {
        logInAna()
        // nextBookings = 2 is the value that the reservations badge must show below.
        Database.readUser(1)!!.apply { surname = "Garcia"; nextBookings = 2 }.save()
        val main = start()
        // The condition never holds, so this only waits out the limit, letting replies and posted
        // UI work land before the asserts.
        waitUntil(1) { false }
        val root = main.window.decorView
        // The drawer is expected to be open as soon as the activity is set up.
        assertTrue(main.findViewById<DrawerLayout>(R.id.activity_main_drawer_layout).isDrawerOpen(main.findViewById<View>(R.id.activity_main_drawer_menu)))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.activity_main_frame_content) is FragmentMainCompetition)
        val texts = visibleTexts(root)
        assertTrue(texts.toString(), texts.contains("Ana Garcia"))
        assertEquals("2", main.findViewById<android.widget.TextView>(R.id.drawer_menu_tv_reservations_badge).text.toString())
        assertTrue(texts.containsAll(listOf("Log out", "Bookings", "Federations")))
        assertTrue(!texts.contains("Store")) // shopping is off

        main.findViewById<View>(R.id.drawer_menu_tv_settings).performClick()
        assertEquals(ActivitySettings::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun reservationsOpenHomeOnTheUsersBookings() {
        C06MyReservationsTest.login()
        val main = start()
        main.findViewById<View>(R.id.drawer_menu_ll_reservations).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The captured intent is passed on, so HomeActivity gets whatever extras the drawer tap
        // put in it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The bookings destination must be the current one in HomeActivity's navigation graph.
        assertEquals(R.id.fragmentReservations, C06MyReservationsTest.nav(home).currentDestination!!.id)
        assertTrue(waitUntil { BookingFlow.texts(home.findViewById(R.id.reservationsNewList)).contains("Club Padel Centro") })
    }

    @Test fun aGuestIsSentToLoginForTheNotifications() {
        val main = start()
        waitUntil(1) { false }
        // A guest has no logout row: it is GONE, not just empty.
        assertEquals(View.GONE, main.findViewById<View>(R.id.drawer_menu_tv_logout).visibility)
        main.findViewById<View>(R.id.drawer_menu_ll_notification).performClick()
        // Notifications start login for a result, so the request code must be
        // REQUEST_CODE_LOGIN_NOTIFICATION for ActivityMain to tell this login's result apart.
        val login = shadowOf(main).nextStartedActivityForResult
        assertEquals(ActivityLogin::class.java.name, login.intent.component!!.className)
        assertEquals(ActivityMain.REQUEST_CODE_LOGIN_NOTIFICATION, login.requestCode)
    }
}
