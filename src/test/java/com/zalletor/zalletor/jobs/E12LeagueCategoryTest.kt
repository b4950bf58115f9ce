package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityClashDetails
import com.zalletor.zalletor.activity.ActivityLeagueCategory
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Clash
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.model.Match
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

/** E12: a league category shows its results round by round (matches, or clashes for team leagues); a row opens its detail. */
@RunWith(RobolectricTestRunner::class)
class E12LeagueCategoryTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Fetching the league first gives the intent a full League with its categories; categories[0]
     * throws if the list is empty.
     */
    private fun open(leagueId: Long): ActivityLeagueCategory {
        val league = CompetitionSteps.fetch<League> { API.getLeague(null, leagueId, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityLeagueCategory::class.java)
            .putExtra(ActivityLeagueCategory.EXTRA_LEAGUE, league).putExtra(ActivityLeagueCategory.EXTRA_CATEGORY, league.categories[0])
        return Robolectric.buildActivity(ActivityLeagueCategory::class.java, intent).setup().get()
    }

    private fun layOut(view: View) {
        // Both specs are EXACTLY, so the view is forced to the full 1080 by 1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test fun resultsShowTheRoundsMatchesAndATapOpensTheMatch() {
        val activity = open(10)
        assertTrue(waitUntil {
            layOut(activity.window.decorView)
            CompetitionSteps.texts(activity).containsAll(listOf("Round 1", "Group A"))
        })
        val list = activity.findViewById<ExpandableListView>(R.id.fragment_league_category_result_list)
        // The first group must hold two child rows.
        assertEquals(2, list.expandableListAdapter.getChildrenCount(0))
        assertTrue(CompetitionSteps.texts(list.getChildAt(1)).contains("2 - 0"))   // the played match: the sets each team won
        // Clicks flat position 1, passing the item id the list reports for that position.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMatchDetailLeague::class.java.name, next.component?.className)
        // The started intent must carry the match with id 3.
        assertEquals(3L, next.getParcelableExtra<Match>(ActivityMatchDetailLeague.EXTRA_MATCH)!!.id)
    }

    @Test fun teamLeagueShowsClashesAndATapOpensTheClash() {
        val activity = open(11)
        val found = waitUntil {
            layOut(activity.window.decorView)
            // The ?. calls let the poll return false while the list or its adapter is still null.
            activity.findViewById<ListView>(R.id.fragment_league_category_clashes_list)?.adapter?.count == 1
        }
        assertTrue(found)
        val list = activity.findViewById<ListView>(R.id.fragment_league_category_clashes_list)
        // The only row must show the two pairs around the score 2 - 1, separated by any
        // whitespace.
        assertTrue(CompetitionSteps.texts(list).single().matches(Regex("Luis / Pedro\\s+2 - 1\\s+Ana / Marta")))
        list.performItemClick(list.getChildAt(0), 0, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityClashDetails::class.java.name, next.component?.className)
        // The started intent must carry the clash with id 1.
        assertEquals(1L, next.getParcelableExtra<Clash>(ActivityClashDetails.EXTRA_CLASH)!!.id)
    }
}
