/*
 * Robolectric test of the booking preferences reached from the search's filter menu. It picks a
 * two-hour duration, a court type and a cover type, then saves. It checks both the values stored
 * in SharedPreferences and the filters that the search's BookingViewModel holds afterwards. setUp
 * logs in through C06MyReservationsTest, and tearDown restores the endpoints that BookingFlow
 * changed and stops the server.
 */
package com.zalletor.zalletor.jobs

import androidx.lifecycle.ViewModelProvider
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityNewReservation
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

/** C03: the search's filter menu opens the preferences; the chosen duration, court type and cover are saved and the search uses them. */
@RunWith(RobolectricTestRunner::class)
class C03BookingPreferencesTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        BookingFlow.repliesOnMainThread()
        C06MyReservationsTest.login()
    }

    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun chosenDurationIsSavedAndReappliedToTheSearch() {
        server = StandInServer()
        val activity = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.fragmentBookingPreferences })
        // The condition never holds; this waits out the limit so the preferences screen is laid
        // out before it is drawn.
        waitUntil(1) { false }
        // Drawing the whole window throws if any view cannot be drawn, so a broken screen fails
        // here.
        BookingFlow.draw(activity)
        activity.findViewById<android.view.View>(R.id.btn_2h).performClick()
        // Spinner index 1 is stored as court type 3, while cover index 2 is stored as 2, as the
        // assert below shows.
        activity.findViewById<android.widget.Spinner>(R.id.court_list).setSelection(1) // glass
        activity.findViewById<android.widget.Spinner>(R.id.coverList).setSelection(2) // outdoor
        // Gives the spinners' selection callbacks time to run before saving.
        waitUntil(1) { false }
        shadowOf(activity).clickMenuItem(R.id.action_save)
        // Saving returns to the clubs search.
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.fragmentNewReservationClubs })
        val prefs = SharedPreferences(RuntimeEnvironment.getApplication())
        // 120 is the two-hour button in minutes.
        assertEquals(listOf(120, 3, 2), listOf(prefs.bookingDuration, prefs.bookingTypeCourt, prefs.bookingTypeCover))
        // The ViewModel is taken from the fragment now shown, whose duration, court and cover
        // filters must reflect the saved choices.
        val search = ViewModelProvider(BookingFlow.current(activity))[BookingViewModel::class.java]
        // the indexes createQuery sends as court and cover type
        assertTrue(waitUntil { search.durationFilter.value == 120 && search.courtFilterIdx.value == 1 && search.coverFilterIdx.value == 2 })
    }
}
