/*
 * Checks that the club detail screen, built from an intent whose club extra holds only an id and a
 * name, ends up showing the club's other data and only the tournaments played at that club. Before
 * each test, setUp starts the providers, has BookingFlow reply on the main thread and logs in.
 * tearDown undoes the reply setting and stops the server if one was made.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityClubDetails
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.model.Club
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

/** D02: a club's detail (opened from a club list with the club as extra) shows its data. */
@RunWith(RobolectricTestRunner::class)
class D02ClubDetailTest {
    /**
     * Null until the test creates it, so the ?.stop() in tearDown also works when a test failed
     * before making a server.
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

    @Test fun clubDetailShowsTheClub() {
        server = StandInServer()
        val club = Club().apply { id = 1L; name = "Club Padel Centro" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityClubDetails::class.java)
            .putExtra(ActivityClubDetails.EXTRA_CLUB, club)
        val activity = Robolectric.buildActivity(ActivityClubDetails::class.java, intent).setup().get()
        // The extra carries only an id and a name, so the city and description must arrive through
        // a later load. waitUntil keeps polling all texts in the window until both appear.
        assertTrue(waitUntil { texts(activity.window.decorView).containsAll(listOf("Valencia", "Eight indoor courts")) })
        assertTrue(texts(activity.findViewById(R.id.activity_club_details_tv_name)).contains("Club Padel Centro"))
        // the club's tournaments: Spring Open is played here, Autumn Cup at Racket Norte
        val tournaments = texts(activity.findViewById(R.id.activity_club_details_ll_competitions_container))
        assertTrue(tournaments.contains("Spring Open") && !tournaments.contains("Autumn Cup"))
    }
}
