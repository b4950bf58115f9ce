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
import com.zalletor.zalletor.v2.data.model.Location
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
import java.io.File

/** C02: the search's location selector: the map's clubs follow the place, radius and "my clubs"; choosing "my clubs" is saved and the search lists my clubs. */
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
        // Ana's courts network holds Valencia's, Madrid's and a third club, here 4 km from Valencia's; her favourite is Valencia's
        val seed = File("stubs/server/seed.json").readText().replace("\"club_ids\": [1, 2]", "\"club_ids\": [1, 2, 3]")
            .replace("\"lat\": 38.7223, \"lon\": -9.1393", "\"lat\": 39.5, \"lon\": -0.4")
        server = StandInServer(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed) }.path)
        val sp = SharedPreferences(RuntimeEnvironment.getApplication())
        sp.bookingLocationFilter = LocationFilter.LOCATION
        sp.bookingSearchByTypeLocation = true
        sp.setBookingLocation(Location("39.4699", "-0.3763"))
        sp.bookingRadio = 100
        val activity = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get()
        waitUntil(1) { false }
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView6").performClick()
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.fragmentNewReservationMap })
        waitUntil(1) { false }
        BookingFlow.draw(activity)
        // the clubs the map marks (loaded, as the map loads them, once Google Maps is ready, which it can't be here):
        // those within 100 km of the place chosen, then, with the "my clubs" button, only her favourite there
        val map = ViewModelProvider(BookingFlow.current(activity))[BookingViewModel::class.java]
        map.loadClubsRadio("hash-ana")
        assertTrue(waitUntil { map.clubs.value?.map { it.name to it.lat } == listOf("Club Padel Centro" to "39.4699", "Lisboa Padel" to "39.5") })
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView7").performClick()
        waitUntil(1) { false }
        map.loadClubsRadio("hash-ana")
        assertTrue(waitUntil { map.clubs.value?.map { it.name } == listOf("Club Padel Centro") })
        // then save: the search runs in my clubs
        shadowOf(activity).clickMenuItem(R.id.action_save)
        assertTrue(waitUntil { BookingFlow.current(activity) is FragmentNewReservationClubs && BookingFlow.current(activity).view != null })
        assertEquals(LocationFilter.MY_CLUBS, sp.bookingLocationFilter)
        BookingFlow.tomorrow(activity)
        val list = activity.findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
    }
}
