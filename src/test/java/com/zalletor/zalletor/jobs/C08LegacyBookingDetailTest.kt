/*
 * Opens the legacy ActivityReservationDetails directly with an intent, as nothing in the app
 * starts it. The Reservation extra has only id 1 set, so the club, court and hours shown must come
 * from loading the booking from the server. setUp and tearDown follow the other booking tests.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityReservationDetails
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.model.Reservation
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C08 (no caller in the code: started by its intent): the legacy booking detail loads the v1 booking and shows it. */
@RunWith(RobolectricTestRunner::class)
class C08LegacyBookingDetailTest {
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

    @Test fun loadsAndShowsTheBooking() {
        server = StandInServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityReservationDetails::class.java)
            .putExtra(ActivityReservationDetails.EXTRA_RESERVATION, Reservation().apply { id = 1 })
        // setup() runs the activity through create, start and resume, so the loading request is
        // already sent when the wait begins.
        val activity = Robolectric.buildActivity(ActivityReservationDetails::class.java, intent).setup().get()
        assertTrue(waitUntil { texts(activity.window.decorView).containsAll(listOf("Club Padel Centro", "Court 3")) })
        // texts on a single TextView gives its one trimmed text, so this checks that the hours
        // view holds the range "10:00 - 11:30".
        assertTrue(texts(activity.findViewById(R.id.activity_reservation_details_tv_hours)).contains("10:00 - 11:30"))
    }
}
