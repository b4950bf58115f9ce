/*
 * Walks the tours flow under Robolectric. The section screen opened with target FragmentTours
 * lists tours, and a tapped tour opens ActivityTourDetails with its tournaments, a ranking tab
 * with category and name filters, and a share action. Each helper waits on its screen's content
 * before returning: openFirstTour relies on openTourList having loaded the single tour, and
 * rankingTab waits for the tournaments first. Most paths start at the splash screen, whose started
 * intents are drained first. One test enters through an app link with a saved logged-in user, and
 * the last gives the detail screen no tour at all.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.ActivityTourDetails
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Category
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
import org.robolectric.fakes.RoboMenuItem

/** E17: tours, from the home card "tours" (the section screen with target FragmentTours) to a tour's tournaments and ranking. */
@RunWith(RobolectricTestRunner::class)
class E17ToursTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    private fun loadConfig() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // Not asserted: it only holds the test until the splash has started its next screen.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // generateSequence keeps taking started intents until the queue yields null, and toList
        // forces that. No intent from the splash is left for later reads.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
    }

    /**
     * Each row is built through adapter.getView with no recycled view, so texts are read without a
     * layout pass; every row must hold a TextView with the given id.
     */
    private fun rowTexts(list: AdapterView<*>, id: Int) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString() }

    /** The tour list as the home card opens it, once it shows its tours. */
    private fun openTourList(): NewSectionsDetailActivity {
        loadConfig()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, "FragmentTours")
        val section = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup().get()
        val list = section.findViewById<AdapterView<*>>(R.id.fragment_tours_list)
        // The list fills in after setup; exactly one tour, Summer Tour, is expected.
        assertTrue(waitUntil { list.adapter.count > 0 })
        assertEquals(listOf("Summer Tour"), rowTexts(list, R.id.item_list_tour_tv_name))
        return section
    }

    /** The tour list, then a tap on its first tour: the detail screen as the list starts it. */
    private fun openFirstTour(): ActivityTourDetails {
        val section = openTourList()
        val list = section.findViewById<AdapterView<*>>(R.id.fragment_tours_list)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // The list starts the detail screen through the section activity, and that same intent
        // builds ActivityTourDetails below.
        val next = shadowOf(section).nextStartedActivity
        assertEquals(ActivityTourDetails::class.java.name, next.component?.className)
        return Robolectric.buildActivity(ActivityTourDetails::class.java, next).setup().get()
    }

    @Test fun aSearchedTextThatNoTourHoldsShowsTheEmptyMessage() {
        val section = openTourList()
        // The search field is the only EditText directly inside the toolbar; single() fails if
        // there are none or more than one.
        val search = section.toolbar!!.let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }.filterIsInstance<EditText>().single()
        search.setText("Winter")
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key; "Winter" is in
        // no tour name, so the list empties and the empty message must show.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val empty = section.findViewById<TextView>(R.id.view_base_tv_empty_message)
        assertTrue(waitUntil { empty.visibility == View.VISIBLE && empty.text == section.getString(R.string.generic_circuits_cero) })
    }

    @Test fun theTourListOpensATourWithItsTournaments() {
        val tour = openFirstTour()
        val grid = tour.findViewById<AdapterView<*>>(R.id.fragment_tour_details_tournaments_list)
        // The adapter is null until the tournaments arrive, so it is checked before its count.
        assertTrue(waitUntil { grid.adapter != null && grid.adapter.count == 1 })
        assertEquals("Spring Open", rowTexts(grid, R.id.item_list_competition_tv_name)[0])
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        val next = shadowOf(tour).nextStartedActivity
        assertEquals(ActivityTournamentDetails::class.java.name, next.component?.className)
        // Spring Open, the one tournament, goes to ActivityTournamentDetails as a parcelable with
        // id 1.
        assertEquals(1L, next.getParcelableExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT")!!.id)
    }

    /** The tour's ranking tab, once the tour's tournaments are in. */
    private fun rankingTab(tour: ActivityTourDetails): AdapterView<*> {
        val grid = tour.findViewById<AdapterView<*>>(R.id.fragment_tour_details_tournaments_list)
        // Not asserted: it only waits for the tournaments before switching tabs, and the callers
        // check the ranking themselves.
        waitUntil { grid.adapter != null && grid.adapter.count == 1 }
        // Setting selectedItemId selects the ranking item as a tap would; idling the main looper
        // lets the resulting tab switch run before the list is looked up.
        tour.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_ranking
        shadowOf(Looper.getMainLooper()).idle()
        return tour.findViewById(R.id.fragment_tour_details_ranking_list)
    }

    @Test fun theRankingTabShowsTheTourRankingOfItsFirstCategoryAndOpensAPlayer() {
        val tour = openFirstTour()
        val ranking = rankingTab(tour)
        assertTrue(waitUntil { ranking.adapter.count > 0 })
        assertEquals(listOf("Luis Martin"), rowTexts(ranking, R.id.item_list_tour_ranking_tv_name).map { it.trim() })
        assertEquals(listOf("1"), rowTexts(ranking, R.id.item_list_tour_ranking_tv_position))   // alone in it, so first
        ranking.performItemClick(ranking.adapter.getView(0, null, ranking), 0, 0)
        assertEquals(NewProfileActivity::class.java.name, shadowOf(tour).nextStartedActivity.component?.className)
    }

    @Test fun aSearchInTheTourRankingListsOnlyTheCategorysPlayersWhoseNameHoldsIt() {
        val tour = openFirstTour()
        val ranking = rankingTab(tour)
        val spinner = tour.findViewById<Spinner>(R.id.fragment_tour_details_ranking_spinner_category)
        // Picks the spinner position whose Category is named 1st Women; first() throws if no such
        // category is listed, and the idle below lets the selection callback run.
        spinner.setSelection((0 until spinner.count).first { (spinner.adapter.getItem(it) as Category).name == "1st Women" })
        shadowOf(Looper.getMainLooper()).idle()
        // Before any search, the 1st Women ranking holds Ana Garcia and Marta Lopez, compared
        // after trimming.
        assertTrue(waitUntil { rowTexts(ranking, R.id.item_list_tour_ranking_tv_name).map { it.trim() } == listOf("Ana Garcia", "Marta Lopez") })
        (tour.toolbar!!.menu.findItem(10).actionView as SearchView).setQuery("mar", true)   // the ranking's search item
        // Only Marta Lopez holds "mar", and only when case is ignored, since her name starts with
        // a capital M; Ana Garcia holds "ar" but not "mar".
        assertTrue(waitUntil { rowTexts(ranking, R.id.item_list_tour_ranking_tv_name).map { it.trim() } == listOf("Marta Lopez") })
    }

    @Test fun shareSendsTheToursAppLink() {
        val tour = openFirstTour()
        tour.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        // The share goes through a chooser whose EXTRA_INTENT holds the real share intent; its
        // text must end with the app link for tour 1.
        val share = shadowOf(tour).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://courts.example/app-link/tour/1"))
    }

    @Test fun aTourLinkOpensTheTourForALoggedInUser() {
        // A saved user with id 2 plus the login flags in SharedPreferences let the splash treat
        // the link as opened by a logged-in user.
        User().apply { id = 2; hash = "hash-luis" }.save()
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(2L)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courts.example/app-link/tour/1"))
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, link).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // All started intents are drained, and the first one for ActivityTourDetails is kept;
        // first() throws if the link started none.
        val next = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
            .first { it.component?.className == ActivityTourDetails::class.java.name }
        val tour = Robolectric.buildActivity(ActivityTourDetails::class.java, next).setup().get()
        val grid = tour.findViewById<AdapterView<*>>(R.id.fragment_tour_details_tournaments_list)
        // The linked tour loads the same single tournament as the one reached from the list.
        assertTrue(waitUntil { grid.adapter != null && grid.adapter.count == 1 })
    }

    @Test fun withoutATourTheDetailScreenCloses() {
        // An empty Intent carries no tour, so the screen is already finishing when setup returns.
        val tour = Robolectric.buildActivity(ActivityTourDetails::class.java, Intent()).setup().get()
        assertTrue(tour.isFinishing)
    }
}
