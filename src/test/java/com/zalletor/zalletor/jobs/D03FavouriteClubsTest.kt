/*
 * Opens the favourites screen through ClubScreens while logged in, with BookingFlow replying on
 * the main thread, and checks which clubs its list shows.
 */
package com.zalletor.zalletor.jobs

import android.widget.AbsListView
import com.zalletor.zalletor.R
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

/** D03: Settings -> Favourites lists the user's favourite clubs. */
@RunWith(RobolectricTestRunner::class)
class D03FavouriteClubsTest {
    /**
     * Created inside the test and null otherwise, which the ?.stop() in tearDown allows for.
     */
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

    @Test fun favouriteClubsAreListed() {
        server = StandInServer()
        ClubScreens.started()
        val activity = ClubScreens.start("FragmentMainFavorites")
        val list = activity.findViewById<AbsListView>(R.id.fragment_main_favorites_listview)
        // Waits for both favourites before the negative check below, so the absence of Lisboa
        // Padel is judged on a filled list and not on one still empty.
        assertTrue(waitUntil { texts(list).containsAll(listOf("Racket Norte", "Club Padel Centro")) })
        assertFalse(texts(list).contains("Lisboa Padel"))
    }
}
