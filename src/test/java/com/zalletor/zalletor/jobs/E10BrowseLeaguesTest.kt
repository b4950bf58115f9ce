package com.zalletor.zalletor.jobs

import android.content.Intent
import android.widget.ListView
import android.widget.Spinner
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLeagueDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.fragment.FragmentLeagues
import com.zalletor.zalletor.model.League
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
import org.robolectric.shadows.ShadowToast

/** E10: the home card "leagues" opens the paged league list; a row opens the league. */
@RunWith(RobolectricTestRunner::class)
class E10BrowseLeaguesTest {
    private var server: StandInServer? = null

    @Before fun setUp() = startProviders()

    @After fun tearDown() { server?.stop() }

    /**
     * Opens the activity on the FragmentLeagues tab without waiting for any data.
     */
    private fun openList(): NewSectionsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, FragmentLeagues::class.simpleName)
        return Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup().get()
    }

    /** The list, once it shows the stand-in's two leagues. */
    private fun openFullList(): Pair<NewSectionsDetailActivity, ListView> {
        server = StandInServer()
        CompetitionSteps.loadConfig()
        val activity = openList()
        val list = activity.findViewById<ListView>(R.id.fragment_leagues_list)
        // Two adapter items is the full, unfiltered list.
        assertTrue(waitUntil { list.adapter.count == 2 })
        return activity to list
    }

    @Test fun listShowsLeaguesAndATapOpensTheLeague() {
        val (activity, list) = openFullList()
        // Measures and lays out the list so getChildAt(0) and texts have rows to read.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertTrue(CompetitionSteps.texts(list).containsAll(listOf("City League", "Team Cup")))

        // Clicks row 0, with id 0, through the list's item-click path.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityLeagueDetails::class.java.name, next.component?.className)
        // The first row must be the league with id 10, carried in the started intent.
        assertEquals(10L, next.getParcelableExtra<League>("com.zalletor.zalletor.intent.EXTRA_LEAGUE")!!.id)
    }

    @Test fun closedFilterFindsNoLeague() {
        val (activity, list) = openFullList()
        activity.findViewById<Spinner>(R.id.fragment_league_spinner_status).setSelection(3) // "closed"
        // Once filtered, the adapter is empty and the fragment shows the no-leagues message.
        assertTrue(waitUntil { list.adapter.count == 0 })
        assertTrue(waitUntil { shownEmptyMessage(activity) == activity.getString(R.string.generic_league_message_cero) })
    }

    @Test fun searchedTextAsksForTheMatchingNames() {
        val (activity, list) = openFullList()
        // The search view is the action view of the search menu item, read from the shadow's
        // options menu.
        val search = shadowOf(activity).optionsMenu.findItem(R.id.menu_league_searchview).actionView as androidx.appcompat.widget.SearchView
        // Passing submit = true runs the query as if the user pressed search.
        search.setQuery("cup", true)
        // Lower-case "cup" must still match "Team Cup" and nothing else.
        assertTrue(waitUntil { list.adapter.count == 1 })
        assertEquals("Team Cup", (list.adapter.getItem(0) as League).name)
    }

    @Test fun unreachableServerSaysTryLater() {
        server = StandInServer()
        CompetitionSteps.loadConfig()
        // The server is up while the config loads and down by the time the list asks for leagues.
        server!!.stop(); server = null
        openList()
        // Waits for any toast first, then compares its text, so a different toast fails with that
        // text shown.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generic_trying_latter), ShadowToast.getTextOfLatestToast())
    }
}
