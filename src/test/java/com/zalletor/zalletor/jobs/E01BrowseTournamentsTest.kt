/*
 * Drives the tournament list (NewSectionsDetailActivity hosting FragmentTournaments) against
 * StandInServer: each test starts the server, loads the config through CompetitionSteps, opens the
 * list and waits for its rows before acting. The rows are checked by name, by a tap into the
 * detail, by the map menu, by the status spinner and by search. One test stops the server to get
 * the error toast. Two top-level helpers read a screen's empty message and submit a search in its
 * toolbar.
 */
package com.zalletor.zalletor.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMapCompetitions
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.fragment.FragmentTournaments
import com.zalletor.zalletor.model.Competition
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

/** The message a list screen shows in place of its list when it finds nothing (view_base), or null. */
fun shownEmptyMessage(screen: Activity): String? =
    screen.findViewById<TextView>(R.id.view_base_tv_empty_message)?.takeIf { it.isShown }?.text?.toString()

/** Submits [text] in the search field that FragmentBase.addMenuSearchView puts in the screen's toolbar. */
fun searchInToolbar(screen: ActivityBase, text: String) {
    // Throws if the screen has no toolbar, and firstNotNullOf throws if no menu item carries a
    // SearchView as its action view. setQuery with submit set to true fires the query listener as
    // if the user had pressed search.
    val menu = screen.toolbar!!.menu
    (0 until menu.size()).firstNotNullOf { menu.getItem(it).actionView as? androidx.appcompat.widget.SearchView }.setQuery(text, true)
}

/** E01: the home card "tournaments" opens the paged tournament list; a row opens its detail, the map shows what was loaded. */
@RunWith(RobolectricTestRunner::class)
class E01BrowseTournamentsTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        // Granted in the shadow application before any screen is built, so location permission
        // checks made during the tests find it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After fun tearDown() { server?.stop() }

    private fun openList(): NewSectionsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, FragmentTournaments::class.simpleName)
        return Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup().get()
    }

    /** The list as it opens with the server's two tournaments. */
    private fun loadedList(): Pair<NewSectionsDetailActivity, ListView> {
        // Starts the server first, then loads the config, then opens the screen. The wait for
        // exactly 2 rows means every later check sees the complete first load.
        server = StandInServer()
        CompetitionSteps.loadConfig()
        val activity = openList()
        val list = activity.findViewById<ListView>(R.id.fragment_tournaments_listview)
        assertTrue(waitUntil { list.adapter.count == 2 })
        return activity to list
    }

    /**
     * Reads names from the adapter and not from views, so it does not need the list to be laid
     * out.
     */
    private fun names(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Competition).name }

    @Test fun listShowsTournamentsAndATapOpensTheDetail() {
        val (activity, list) = loadedList()
        assertEquals(listOf("Spring Open", "Autumn Cup"), names(list))
        // Raw ints passed to measure encode the UNSPECIFIED mode with those sizes. The layout pass
        // creates the row views that getChildAt(0) and the text check below read.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        assertTrue(CompetitionSteps.texts(list).contains("Spring Open"))

        list.performItemClick(list.getChildAt(0), 0, 0)
        // nextStartedActivity removes the intent from the shadow's queue, so the later call after
        // the menu click gets the map's intent and not this one.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityTournamentDetails::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT")!!.id)

        shadowOf(activity).clickMenuItem(R.id.menu_tournament_map)
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMapCompetitions::class.java.name, map.component?.className)
        assertEquals(2, map.getParcelableArrayListExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_LIST_COMPETITIONS")!!.size)
    }

    @Test fun statusFilterAsksOnlyForOpenTournaments() {
        val (activity, list) = loadedList()
        // The reload is asynchronous, hence the wait for the count to drop from 2 to 1.
        activity.findViewById<Spinner>(R.id.fragment_tournaments_spinner_status).setSelection(1) // "open"
        assertTrue(waitUntil { list.adapter.count == 1 })
        assertEquals(listOf("Spring Open"), names(list))
    }

    @Test fun searchedTextAsksForTheMatchingNames() {
        val (activity, list) = loadedList()
        val search = shadowOf(activity).optionsMenu.findItem(R.id.menu_searchview).actionView as androidx.appcompat.widget.SearchView
        // The lower-case "autumn" still has to find "Autumn Cup", so the matching is expected to
        // ignore case.
        search.setQuery("autumn", true)
        assertTrue(waitUntil { list.adapter.count == 1 })
        assertEquals(listOf("Autumn Cup"), names(list))
        search.setQuery("zzz", true)   // no name holds it: the screen says so
        assertTrue(waitUntil { shownEmptyMessage(activity) == activity.getString(R.string.tournament_text_empty_tournament) })
        assertEquals(0, list.adapter.count)
    }

    @Test fun unreachableServerSaysTryLater() {
        server = StandInServer()
        CompetitionSteps.loadConfig()
        // Stopped after the config is loaded, so only the list request meets the unreachable
        // server. Setting the field to null keeps tearDown from stopping it a second time.
        server!!.stop(); server = null
        openList()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generic_trying_latter), ShadowToast.getTextOfLatestToast())
    }
}
