/*
 * Tests NewSectionsDetailActivity opened on its federation target against a StandInServer built
 * per test: the competitions list and its search, the federations info grid that leads to
 * ActivityClubDetails, and the ranking tab. openFederations runs the launcher with no stored
 * login, empties the started activities, then builds the section screen from an intent naming the
 * target under targetSelectedKey and keeps it in section. Lists are read through their adapters,
 * so no layout is needed, and tabs are switched by a button click followed by idling the main
 * looper.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityClubDetails
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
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

/** E22: federations, the section screen with target FragmentMainFederation: competitions, federation info, ranking. */
@RunWith(RobolectricTestRunner::class)
class E22FederationsTest {
    private lateinit var server: StandInServer
    /**
     * Set only by openFederations; every test calls that first, since reading it before would
     * throw for a lateinit property.
     */
    private lateinit var section: NewSectionsDetailActivity

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    private fun openFederations() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, "FragmentMainFederation")
        section = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Builds each row with getView and a null convert view; every row must have a TextView with
     * this id, or the call throws on null.
     */
    private fun texts(list: AdapterView<*>, id: Int) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString() }

    @Test fun theFederativeCompetitionsAreListedAndOpenTheirDetail() {
        openFederations()
        val list = section.findViewById<AdapterView<*>>(R.id.fragment_tournaments_listview)
        // The adapter is null until the first answer arrives, so both the null check and the count
        // are polled.
        assertTrue(waitUntil { list.adapter != null && list.adapter.count > 0 })
        assertTrue(texts(list, R.id.item_list_competition_tv_name).contains("Spring Open"))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals(ActivityTournamentDetails::class.java.name, shadowOf(section).nextStartedActivity.component?.className)
        // The test expects no competition to match "Winter", so the list empties and an empty
        // message appears.
        searchInToolbar(section, "Winter")
        assertTrue(waitUntil { shownEmptyMessage(section) != null && list.adapter.count == 0 })
    }

    @Test fun theInfoTabListsTheFederationsAndOpensOne() {
        openFederations()
        section.findViewById<View>(R.id.fragment_main_federation_btn_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = section.findViewById<AdapterView<*>>(R.id.fragment_federations_info_listview)
        assertTrue(waitUntil { grid.adapter != null && grid.adapter.count > 0 })
        val first = grid.adapter.getView(0, null, grid)
        // The row may use either the list or the grid item layout; the list id is tried first and
        // the grid id only when it is absent.
        assertEquals("Regional Padel Federation", (first.findViewById<TextView>(R.id.item_list_club_tv_name) ?: first.findViewById(R.id.item_grid_club_tv_name)).text.toString())
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val next = shadowOf(section).nextStartedActivity
        assertEquals(ActivityClubDetails::class.java.name, next.component?.className)
        // Built from the intent the grid click started, so it shows the chosen federation; the
        // city and the competitions come from the server.
        val page = Robolectric.buildActivity(ActivityClubDetails::class.java, next).setup().get()   // the federation's details
        assertTrue(waitUntil { page.findViewById<TextView>(R.id.activity_club_details_tv_city).text.toString() == "Valencia" })
        assertTrue(CompetitionSteps.texts(page.findViewById<View>(R.id.activity_club_details_ll_competitions_container)).contains("Spring Open"))   // the federation's competitions
    }

    @Test fun theRankingTabShowsTheRankingOfTheChosenFederation() {
        openFederations()
        section.findViewById<View>(R.id.fragment_main_federation_btn_ranking).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = section.findViewById<AdapterView<*>>(R.id.fragment_federations_ranking_list)
        assertTrue(waitUntil { list.adapter.count > 0 })
        // the federation's players only (Marta and Pedro are in none)
        assertEquals(listOf("1. Ana Garcia", "2. Luis Martin"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }
}
