package com.zalletor.zalletor.jobs

import android.widget.AbsListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.jobs.BookingFlow.texts
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** D01: Settings -> Clubs lists the clubs of the chosen place. */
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
        ClubScreens.started()
        val activity = ClubScreens.start("FragmentMainClubs")
        val list = activity.findViewById<AbsListView>(R.id.fragment_main_club_listview)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
        assertEquals(3, list.adapter.count)
    }

    @Test fun starMakesTheClubAFavourite() {
        server = StandInServer()
        ClubScreens.started()
        val activity = ClubScreens.start("FragmentMainClubs")
        val list = activity.findViewById<AbsListView>(R.id.fragment_main_club_listview)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
        val row = BookingFlow.views(list).first { it is android.widget.TextView && it.text == "Club Padel Centro" }.parent as android.view.View
        row.findViewById<android.view.View>(R.id.item_list_club_iv_favorite).performClick()
        val said = activity.getString(R.string.club_details_message_notifications_enabled, "Club Padel Centro")
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == said })
        assertTrue(java.net.URL("http://127.0.0.1:${StandInServer.PORT}/api/v1/club/1").readText().contains("\"favorite\":true"))
    }
}
