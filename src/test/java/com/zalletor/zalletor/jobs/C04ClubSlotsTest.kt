package com.zalletor.zalletor.jobs

import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C04: tapping a club of the booking search shows its card and its courts with their free times. */
@RunWith(RobolectricTestRunner::class)
class C04ClubSlotsTest {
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

    @Test fun clubShowsItsCourtsAndTimes() {
        server = StandInServer()
        val activity = BookingFlow.openClub(day = BookingFlow.onDay("2030-05-21"))
        val root = activity.window.decorView
        assertTrue(waitUntil { texts(root).contains("Club Padel Centro") && texts(root).any { it.startsWith("Court 3") } })
        // the court's free slot: its price and length, and the forecast of the club's place for that day (not the next day's)
        assertTrue(texts(root).containsAll(listOf("24.00 €", "90'")))
        assertTrue(waitUntil { texts(root).any { it.contains("21.5") } })
        assertFalse(texts(root).any { it.contains("19.0") })
    }
}
