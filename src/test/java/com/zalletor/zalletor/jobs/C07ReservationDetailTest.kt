/*
 * Walks from My reservations into a booking's detail, opens the match sheet, creates an open match
 * and then unlinks it. Each step is checked against the navigation destination, the views reached
 * by their generated binding field names through BookingFlow.bound, and the server's booking
 * answer. setUp also seeds the preferences that the social module reads for its player, which the
 * match creation uses.
 */
package com.zalletor.zalletor.jobs

import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.util.putPreference
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservationHistoryDetail
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C07: tapping a booking of My reservations opens its detail; "Create match" opens the match sheet; the match is linked, then unlinked. */
@RunWith(RobolectricTestRunner::class)
class C07ReservationDetailTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        BookingFlow.repliesOnMainThread()
        C06MyReservationsTest.login()
        // the social module's stored player, as its sign-up (add-user/) leaves it
        val app = RuntimeEnvironment.getApplication()
        // pmId holds the same uuid as playerUuid in the stored JSON, so both entries describe one
        // player.
        putPreference(app, "user_json", """{"idPlayerDevice":1,"idPlayer":"1","name":"Ana","lastname":"Garcia","playerUuid":"u-ana-0001"}""")
        putPreference(app, "pmId", "u-ana-0001")
    }

    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun detailShowsTheBookingAndCreatesAnOpenMatchForIt() {
        server = StandInServer()
        val activity = C06MyReservationsTest.startReservations()
        val upcoming = activity.findViewById<RecyclerView>(R.id.reservationsNewList)
        assertTrue(waitUntil { texts(upcoming).contains("Club Padel Centro") })
        // Tapping the first row of the upcoming list navigates to the detail destination checked
        // next.
        upcoming.getChildAt(0).performClick()
        assertTrue(waitUntil { C06MyReservationsTest.nav(activity).currentDestination?.id == R.id.fragmentNewReservationDetails })
        val root = activity.window.decorView
        assertTrue(waitUntil { texts(root).containsAll(listOf("Club Padel Centro", "Court 3")) })

        // The click on the generated field mboundView13 is expected to open the social sheet, as
        // the wait on bottomBookingSocialDialog checks.
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView13").performClick()
        assertTrue(waitUntil { C06MyReservationsTest.nav(activity).currentDestination?.id == R.id.bottomBookingSocialDialog })
        // The condition is never true, so this call only lets the wait run once before the sheet
        // is read; its result is ignored.
        waitUntil(1) { false }
        // the sheet offers its match types and the open match
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().first()
        // isShown also needs every ancestor to be visible, so this checks the option as it appears
        // in the sheet.
        assertTrue(BookingFlow.bound(dialog.requireView(), "optionThree").isShown)

        // the open match is created, linked to the booking, and shown on its detail
        BookingFlow.bound(dialog.requireView(), "optionThree").performClick()
        assertTrue(waitUntil { C06MyReservationsTest.nav(activity).currentDestination?.id == R.id.fragmentNewReservationDetails })
        assertTrue(waitUntil { BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView14").isShown })
        // Captures the match uuid the server stored on the booking; when nothing is linked the
        // fallback "not linked" cannot equal a uuid, so the assertion fails showing that value.
        val linked = Regex("\"social_match_uuid\":\"([^\"]+)\"").find(C06MyReservationsTest.bookingAnswer("b-0001"))?.groupValues?.get(1)
        val shown = (BookingFlow.current(activity) as FragmentReservationHistoryDetail).bookingViewModel.publicMatch.value?.event
        assertEquals(linked ?: "not linked", shown?.uuid)
        assertEquals(4, shown?.type)

        // unlinking it: the booking read again has no match
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView18").performClick()
        // Polled until the server's answer for the booking shows the match field as null.
        assertTrue(waitUntil { C06MyReservationsTest.bookingAnswer("b-0001").contains("\"social_match_uuid\":null") })
    }
}
