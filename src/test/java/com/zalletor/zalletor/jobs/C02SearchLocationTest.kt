package com.zalletor.zalletor.jobs

import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import androidx.lifecycle.ViewModelProvider
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationClubs
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.data.enums.LocationFilter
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

/** C02: the search's location selector: choosing "my clubs" is saved and the search lists my clubs. */
@RunWith(RobolectricTestRunner::class)
class C02SearchLocationTest {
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

    @Test fun choosingMyClubsIsSavedAndSearched() {
        server = StandInServer()
        val sp = SharedPreferences(RuntimeEnvironment.getApplication())
        sp.bookingLocationFilter = LocationFilter.LOCATION
        val activity = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get()
        waitUntil(1) { false }
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView6").performClick()
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.fragmentNewReservationMap })
        waitUntil(1) { false }
        // the map's "my clubs" button; the clubs it marks (loaded once Google Maps is ready, which it can't be here)
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView7").performClick()
        val map = ViewModelProvider(BookingFlow.current(activity))[BookingViewModel::class.java]
        map.loadClubsRadio("hash-ana")
        assertTrue(waitUntil { map.clubs.value?.map { it.name to it.lat } == listOf("Club Padel Centro" to "39.4699", "Racket Norte" to "40.4168") })
        // then save: the search runs in my clubs
        shadowOf(activity).clickMenuItem(R.id.action_save)
        assertTrue(waitUntil { BookingFlow.current(activity) is FragmentNewReservationClubs && BookingFlow.current(activity).view != null })
        assertEquals(LocationFilter.MY_CLUBS, sp.bookingLocationFilter)
        BookingFlow.tomorrow(activity)
        val list = activity.findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
    }
}
