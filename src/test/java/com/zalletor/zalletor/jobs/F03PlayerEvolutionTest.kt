/*
 * Tests the profile's Evolution tab, which charts points, and its Historic tab, which lists past
 * competitions. openProfile first runs the splash and discards what it started. It then builds
 * NewProfileActivity with a User that carries only a player id and switches the bottom navigation
 * to the wanted tab. Player 2 has two competitions and player 4 has none, which the assertions
 * rely on.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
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

/** F03: a player's profile tabs "Evolution" (points chart) and "Historic" (past competitions). */
@RunWith(RobolectricTestRunner::class)
class F03PlayerEvolutionTest {
    private lateinit var server: StandInServer

    /**
     * Unlike the other test classes, no user is saved or marked logged in here.
     */
    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /** A player tap elsewhere (team, league) opens the profile with the player in EXTRA_USER. */
    private fun openProfile(playerId: Long, tab: Int): NewProfileActivity {
        // The splash runs first, and its recorded starts are drained, so a later
        // nextStartedActivity read in a test sees only what the profile itself starts.
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
        val intent = Intent(RuntimeEnvironment.getApplication(), NewProfileActivity::class.java)
            .putExtra(NewProfileActivity.EXTRA_USER, User().apply { this.playerId = playerId })
        val profile = Robolectric.buildActivity(NewProfileActivity::class.java, intent).setup().get()
        // Setting selectedItemId acts like a tap on that tab. idle() then runs the main-thread
        // work this posts before the profile is returned.
        profile.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        return profile
    }

    @Test fun theEvolutionTabChartsThePointsOfEachCompetitionOldestFirst() {
        val profile = openProfile(2, R.id.navigation_evolution)
        val score = profile.findViewById<LineChart>(R.id.scoreLineChart)
        assertTrue(waitUntil { score.data != null })
        // The chart's first data set holds the y values in order: 80 for the older competition,
        // then 120.
        assertEquals(listOf(80f, 120f), score.data.dataSets[0].entries.map { it.y })
    }

    @Test fun theHistoricTabListsPastCompetitionsAndOpensOne() {
        val profile = openProfile(2, R.id.navigation_historical)
        val list = profile.findViewById<RecyclerView>(R.id.historicRecyclerView)
        // Waits for exactly two rows to be laid out before reading their titles.
        assertTrue(waitUntil { list.childCount == 2 })
        val titles = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.item_list_card_player_historic_tv_title).text.toString() }
        assertEquals(listOf("Spring Open", "Autumn Cup"), titles)
        // Taps the card's toolbar before its view-tournament text, the order a user follows on the
        // card; the started intent is read only after both taps.
        list.getChildAt(0).findViewById<View>(R.id.item_list_card_player_historic_ll_toolbar).performClick()
        list.getChildAt(0).findViewById<View>(R.id.item_list_card_player_historic_tv_view_tournament).performClick()
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(ActivityTournamentDetails::class.java.name, next.component?.className)
        // The first listed card, "Spring Open", must pass the competition with id 1 as a
        // parcelable under this extra key.
        assertEquals(1L, next.getParcelableExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT")!!.id)
    }

    @Test fun aPlayerWithoutHistoryShowsTheEmptyMessage() {
        val profile = openProfile(4, R.id.navigation_historical)
        // Searches the whole window instead of one findViewById call, because several views can
        // share this id and findViewById returns only the first. Only visible ones count.
        val empties = { profile.window.decorView.let { d -> collect(d).filter { it.id == R.id.view_base_tv_empty_message && it.visibility == View.VISIBLE } } }
        assertTrue(waitUntil { empties().any { (it as TextView).text == profile.getString(R.string.historic_text_empty_historic) } })
    }

    /**
     * Depth first: each ViewGroup comes before its children, and leaves are included as well.
     */
    private fun collect(v: View): List<View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { collect(v.getChildAt(it)) } else listOf(v)
}
