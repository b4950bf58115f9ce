/*
 * Tests one organisation's section, reached from Home, against a StandInServer started from an
 * edited seed. setUp copies stubs/server/seed.json, inserts an enabled "organizations" entry
 * before the "tournaments" one, writes the result to a temp file and starts the server from that
 * path, so Home has an Organisations card. openOrganisation logs in Ana, clicks that card, builds
 * the section from the intent it started and checks that the shown fragment holds the expected
 * organisation. tab and names then switch tabs and read list rows.
 */
package com.zalletor.zalletor.jobs

import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.fragment.FragmentMainOrganizationCompetitions
import com.zalletor.zalletor.model.Category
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/** E23: one organisation's competitions, from Home's Organisations card (shown while the config holds an organisation). */
@RunWith(RobolectricTestRunner::class)
class E23OrganisationTest {
    private lateinit var server: StandInServer
    private lateinit var section: NewSectionsDetailActivity

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        // The replace only takes effect if the seed holds this exact text, spacing included;
        // otherwise the seed stays unchanged, no card appears, and the wait in openOrganisation
        // fails.
        val seed = File("stubs/server/seed.json").readText().replace("""{"target": "tournaments",""",
            """{"target": "organizations", "title": "Organisations", "image": "", "data": {"enabled": true}},{"target": "tournaments",""")
        // deleteOnExit removes the temp file when the JVM exits, not at tearDown.
        server = StandInServer(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed) }.path)
    }

    @After fun tearDown() = server.stop()

    private fun openOrganisation() {
        logInAna()
        val home = homeFromStart()
        val card = home.findViewById<RecyclerView>(R.id.list)
        assertTrue(waitUntil { visibleTexts(card).contains("Organisations") })
        (0 until card.childCount).map { card.getChildAt(it) }.first { visibleTexts(it).contains("Organisations") }.performClick()
        section = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the container holds any other fragment, which would mean the card
        // opened a different section.
        val shown = section.supportFragmentManager.findFragmentById(R.id.container) as FragmentMainOrganizationCompetitions
        assertEquals("Centro Padel Organisation", shown.currentOrganization.name)
    }

    private fun tab(button: Int) {
        section.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null, not an empty list, when the view, its adapter or its rows are missing, so a
     * comparison with == or with ?.contains(...) == true stays false until rows arrive; names are
     * trimmed before comparing.
     */
    private fun names(listId: Int, nameId: Int): List<String>? {
        val list = section.findViewById<AdapterView<*>>(listId) ?: return null
        if (list.adapter == null || list.adapter.count == 0) return null
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(nameId).text.toString().trim() }
    }

    @Test fun theOrganisationsTournamentsAreListedFirst() {
        openOrganisation()
        assertTrue(waitUntil { names(R.id.fragment_organization_tournaments_listview, R.id.item_list_competition_tv_name) == listOf("Spring Open") })
    }

    @Test fun theLeaguesAndToursTabsListTheOrganisationsOnes() {
        openOrganisation()
        tab(R.id.fragment_main_organization_competitions_btn_leagues)
        assertTrue(waitUntil { names(R.id.fragment_organization_leagues_list, R.id.item_list_league_tv_name)?.contains("City League") == true })
        tab(R.id.fragment_main_organization_competitions_btn_tours)
        assertTrue(waitUntil { names(R.id.fragment_organization_tours_list, R.id.item_list_tour_tv_name)?.contains("Summer Tour") == true })
    }

    @Test fun theRankingTabShowsTheOrganisationRankingOfItsFirstCategory() {
        openOrganisation()
        tab(R.id.fragment_main_organization_competitions_btn_ranking)
        // Before any choice, the ranking of the spinner's first category is shown, with Luis
        // Martin alone.
        assertTrue(waitUntil { names(R.id.fragment_tour_details_ranking_list, R.id.item_list_tour_ranking_tv_name) == listOf("Luis Martin") })
        val spinner = section.findViewById<Spinner>(R.id.fragment_tour_details_ranking_spinner_category)
        // Picks the spinner entry whose Category name matches, and first throws if none does;
        // idling lets the selection reload the ranking before the poll.
        spinner.setSelection((0 until spinner.count).first { (spinner.adapter.getItem(it) as Category).name == "1st Women" })
        shadowOf(Looper.getMainLooper()).idle()
        // the organisation's players only: Marta plays 1st Women, in the tour but not in this organisation
        assertTrue(waitUntil { names(R.id.fragment_tour_details_ranking_list, R.id.item_list_tour_ranking_tv_name) == listOf("Ana Garcia") })
    }
}
