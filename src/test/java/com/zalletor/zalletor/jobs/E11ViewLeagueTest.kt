/*
 * Opens ActivityLeagueDetails for league 10, and open waits until the info tab shows the club and
 * city that came from the server. Tests cover the prices and the enrol button with and without a
 * login, a tap on a category, the favourite star of the first club, and the more-info dialog
 * across a recreation. layOut measures the decor view with an exact width and a height of at most
 * 1920, then lays it out at least 1920 tall, so grids and lists create their rows before
 * getChildAt or texts read them.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityEnroll
import com.zalletor.zalletor.activity.ActivityLeagueCategory
import com.zalletor.zalletor.activity.ActivityLeagueDetails
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.api.RestAdapterSingleton
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** E11: a league from the list shows its info (club, price table, categories); enrol needs a login; a category opens E12. */
@RunWith(RobolectricTestRunner::class)
class E11ViewLeagueTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    private fun open(): ActivityLeagueDetails {
        // The League carries only an id and a name; the club line that open waits for shows the
        // rest arrives after start.
        val league = League().apply { id = 10; name = "City League" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityLeagueDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league)
        val activity = Robolectric.buildActivity(ActivityLeagueDetails::class.java, intent).setup().get()
        val club = activity.findViewById<TextView>(R.id.fragment_league_details_info_tv_clubs_cities)
        // The club-and-city text is the sign that the league's details have loaded.
        assertTrue(waitUntil { club.text.toString() == "Club Padel Centro (Valencia)" })
        return activity
    }

    private fun layOut(activity: ActivityLeagueDetails) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // coerceAtLeast keeps the laid-out height at 1920 or more: for example, a measured height
        // of 1500 is laid out at 1920.
        root.layout(0, 0, 1080, root.measuredHeight.coerceAtLeast(1920))
    }

    @Test fun infoShowsPricesAndEnrolOpensTheWizard() {
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val activity = open()
        // Lays out again on every poll, since the price rows appear only after loading; a text
        // starting with "40 " is the price shown.
        assertTrue(waitUntil { layOut(activity); CompetitionSteps.texts(activity).any { it.startsWith("40 ") } })
        assertTrue(CompetitionSteps.texts(activity).contains("Until 1 Feb"))

        // With a login, the enrol button starts ActivityEnroll carrying the same league, id 10.
        activity.findViewById<View>(R.id.fragment_league_details_info_btn_enroll).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityEnroll::class.java.name, next.component?.className)
        assertEquals(10L, next.getParcelableExtra<League>("com.zalletor.zalletor.intent.EXTRA_LEAGUE")!!.id)
    }

    @Test fun aCategoryOpensItsResults() {
        val activity = open()
        val grid = activity.findViewById<GridView>(R.id.fragment_league_details_info_grid_categories)
        layOut(activity)
        // Clicks the first grid cell, which must be the category named Mixed Teams.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityLeagueCategory::class.java.name, next.component?.className)
        assertEquals("Mixed Teams", next.getParcelableExtra<Category>("com.zalletor.zalletor.intent.EXTRA_CATEGORY")!!.name)
    }

    /** Opens the league's clubs: whether the first club's row shows the full star; a tap on it changes the star at once. */
    private fun starOfTheClub(tap: Boolean): Boolean {
        val activity = open()
        // Switches to the clubs toggle before reading the clubs grid.
        activity.findViewById<View>(R.id.fragment_league_details_info_tb_clubs).performClick()
        val clubs = activity.findViewById<AdapterView<*>>(R.id.fragment_league_details_info_grid_clubs)
        // Every read lays out again and takes child 0's star, so it sees the row as it is after
        // any rebind.
        val star = { layOut(activity); clubs.getChildAt(0).findViewById<ImageView>(R.id.item_list_club_iv_favorite) }
        // Full means the ImageView's drawable was created from the dark grey star resource.
        val full = { shadowOf(star().drawable).createdFromResId == R.drawable.ic_menu_star_gray_dark_24dp }
        val starred = full()
        if (tap) {
            star().performClick()
            // The cast expects the adapter's call factory to be an OkHttpClient; its dispatcher
            // counts the calls still running.
            val calls = (RestAdapterSingleton.getInstance(activity).callFactory() as OkHttpClient).dispatcher
            assertTrue(waitUntil { calls.runningCallsCount() == 0 })   // the tap's call answered
            assertTrue(waitUntil { full() != starred })
        }
        return starred
    }

    @Test fun aClubStarredInTheLeagueStaysStarredAndASecondTapUnstarsIt() {
        // Logged in as Marta, user 3; each starOfTheClub call opens a new activity, so the star it
        // reads comes from what the server kept.
        CompetitionSteps.login(3, "Marta", "hash-marta")
        assertFalse(starOfTheClub(tap = true))    // not her favourite: the tap adds it
        assertTrue(starOfTheClub(tap = true))     // the league again: starred; the second tap deletes the favourite
        assertFalse(starOfTheClub(tap = false))
    }

    @Test fun enrolWithoutLoginAsksToLogIn() {
        val activity = open()
        // Without a login, the same button starts ActivityLogin instead.
        activity.findViewById<View>(R.id.fragment_league_details_info_btn_enroll).performClick()
        assertEquals(ActivityLogin::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test fun theMoreInfoListStillAnswersAfterARecreation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityLeagueDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_LEAGUE", League().apply { id = 10; name = "City League" })
        // Keeps the controller so the activity can be recreated; club reads through
        // controller.get() because recreate replaces the activity.
        val controller = Robolectric.buildActivity(ActivityLeagueDetails::class.java, intent).setup()
        val club = { controller.get().findViewById<TextView>(R.id.fragment_league_details_info_tv_clubs_cities)?.text.toString() }
        assertTrue(waitUntil { club() == "Club Padel Centro (Valencia)" })
        // Opens the more-info dialog before the recreation.
        controller.get().findViewById<View>(R.id.fragment_league_details_info_btn_more_info).performClick()
        controller.recreate()   // as after a rotation: the system shows the list again
        // A condition that never holds makes waitUntil only wait, giving the recreated activity
        // time to show the list again.
        waitUntil(1) { false }
        // The latest dialog is cast to an AppCompat AlertDialog to reach its list.
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        list.performItemClick(null, 0, 0)   // the club
        // The pick must end in the try-later toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generic_trying_latter), ShadowToast.getTextOfLatestToast())
    }
}
