/*
 * Opens Settings' club screens through ClubScreens after running the splash, whose stored config
 * those screens read. The first test checks the list filtered to the user's city, widens it to all
 * cities through the city spinner, then searches for a name no club holds and expects the empty
 * message. The second taps a row's favourite star, checks its toast, and opens the favourites
 * screen anew to see the club gone from it.
 */
package com.zalletor.zalletor.jobs

import android.widget.AbsListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** D01: Settings -> Clubs lists the clubs of the chosen place; the star takes a club out of my favourites. */
@RunWith(RobolectricTestRunner::class)
class D01BrowseClubsTest {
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

    @Test fun clubsAreListed() {
        server = StandInServer()
        // Must run before start(), so that the config loaded by the splash is already stored.
        ClubScreens.started()
        val activity = ClubScreens.start("FragmentMainClubs")
        val list = activity.findViewById<AbsListView>(R.id.fragment_main_club_listview)
        // my city's clubs (Valencia), then all of my country's (Spain)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
        // Exactly one club belongs to the user's city before the filter is widened.
        assertEquals(1, list.adapter.count)
        val cities = activity.findViewById<android.widget.Spinner>(R.id.fragment_main_club_spinner_city)
        // The "all cities" entry is found by matching its id against City.getCityAll().id, since
        // its position in the spinner is not fixed.
        cities.setSelection((0 until cities.adapter.count).first { (cities.adapter.getItem(it) as com.zalletor.zalletor.model.City).id == com.zalletor.zalletor.model.City.getCityAll().id })
        // A lambda, so each poll reads the adapter again after the selection has reloaded the
        // list.
        val names = { (0 until list.adapter.count).map { (list.adapter.getItem(it) as com.zalletor.zalletor.model.Club).name } }
        // Compared as a list, so the order of the two clubs also matters.
        assertTrue(waitUntil { names() == listOf("Club Padel Centro", "Racket Norte") })
        searchInToolbar(activity, "Zzz")   // no club's name holds it: the screen says so
        assertTrue(waitUntil { shownEmptyMessage(activity) == activity.getString(R.string.club_text_empty_clubs) })
    }

    @Test fun starTakesTheClubOutOfMyFavourites() {
        server = StandInServer()
        ClubScreens.started()
        val activity = ClubScreens.start("FragmentMainClubs")
        val list = activity.findViewById<AbsListView>(R.id.fragment_main_club_listview)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
        // The row is taken as the parent of the TextView with the club's name, so the star is
        // looked up in that row and not in the first row of the list.
        val row = BookingFlow.views(list).first { it is android.widget.TextView && it.text == "Club Padel Centro" }.parent as android.view.View
        row.findViewById<android.view.View>(R.id.item_list_club_iv_favorite).performClick()
        // The expected toast is the string resource formatted with the club's name.
        val said = activity.getString(R.string.club_details_message_notifications_disabled, "Club Padel Centro")
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == said })
        // my favourites, read again, no longer hold it
        val favourites = ClubScreens.start("FragmentMainFavorites").findViewById<AbsListView>(R.id.fragment_main_favorites_listview)
        // Waits until the other favourite shows before the next check, so the absence is not only
        // because the list has not loaded yet.
        assertTrue(waitUntil { texts(favourites).contains("Racket Norte") })
        assertFalse(texts(favourites).contains("Club Padel Centro"))
    }
}
