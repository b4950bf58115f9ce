/*
 * Tests FragmentMainRanking inside HomeActivity against a StandInServer built per test, logged in
 * as Ana: the default list, the category, country and region filters, the name search, the empty
 * message, a tap on a row and the info menu. openRanking logs in, opens Home and selects the
 * ranking tab, keeping both the activity and the fragment, and view looks up ids inside the
 * fragment's own view. rows reads the RecyclerView's attached children, so only rows placed on
 * screen are seen, which is why the class runs with a tall screen qualifier.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.fragment.FragmentMainRanking
import com.zalletor.zalletor.model.City
import com.zalletor.zalletor.model.Country
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.utils.Constants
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
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** F01: the player ranking, reached from Home's bottom-bar "Ranking" as the start opens Home for a stored user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")   // a screen tall enough for the whole list under Home's bars
class F01RankingTest {
    private lateinit var server: StandInServer
    /**
     * main and ranking are set only by openRanking, which every test calls first.
     */
    private lateinit var main: HomeActivity
    private lateinit var ranking: FragmentMainRanking

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    private fun openRanking() {
        logInAna()
        main = homeFromStart()
        ranking = homeTab(main, R.id.navigation_ranking) as FragmentMainRanking
    }

    /**
     * The view type comes from the call site; requireView throws if the fragment's view has not
     * been created.
     */
    private fun <T : View> view(id: Int): T = ranking.requireView().findViewById(id)

    /**
     * childCount counts only the rows attached after layout, not every adapter item, so a shorter
     * screen could leave rows out.
     */
    private fun rows(): List<View> = view<RecyclerView>(R.id.fragment_main_ranking_listview).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.item_list_ranking_tv_name).text.toString() }

    /**
     * Opens the filter panel, selects the category, idles so the selection is handled, then
     * applies the filter.
     */
    private fun filterByCategory(name: String) {
        view<View>(R.id.fragment_main_ranking_ll_see_filters).performClick()
        val spinner = view<Spinner>(R.id.view_ranking_filter_spinner_category)
        // The toString comparison is tried first; because of ||, the cast to Category runs only
        // when that fails, and it throws for any other item type. first throws when nothing
        // matches.
        spinner.setSelection((0 until spinner.count).first { spinner.adapter.getItem(it).toString() == name || (spinner.adapter.getItem(it) as com.zalletor.zalletor.model.Category).name == name })
        shadowOf(Looper.getMainLooper()).idle()
        view<View>(R.id.view_ranking_filter_btn_filter).performClick()
    }

    /**
     * Ana's own category lists Ana then Marta; the second row, Marta, shows position 2 and 700
     * points.
     */
    @Test fun rankingOfTheUsersCategoryShowsItsPlayersWithPositionAndPoints() {
        openRanking()
        assertTrue(waitUntil { names() == listOf("Ana Garcia", "Marta Lopez") })
        val row = rows()[1]
        assertEquals("2", row.findViewById<TextView>(R.id.item_list_ranking_tv_position).text.toString())   // her place here
        assertEquals("700", row.findViewById<TextView>(R.id.item_list_ranking_tv_points).text.toString())
    }

    @Test fun anotherCategoryFilterReloadsTheRankingOfThatCategory() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        filterByCategory("1st Men")
        assertTrue(waitUntil { names() == listOf("Luis Martin") })
    }

    /**
     * Cancel hides the filter panel and shows the list again with the same two names, read right
     * after idling with no extra wait.
     */
    @Test fun cancellingTheFiltersShowsTheRankingListAgain() {
        openRanking()
        assertTrue(waitUntil { names() == listOf("Ana Garcia", "Marta Lopez") })
        view<View>(R.id.fragment_main_ranking_ll_see_filters).performClick()
        assertEquals(View.VISIBLE, view<View>(R.id.fragment_main_ranking_ll_filter).visibility)
        view<View>(R.id.view_ranking_filter_btn_filter_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view<View>(R.id.fragment_main_ranking_ll_filter).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fragment_main_ranking_listview).visibility)   // not an empty screen
        assertEquals(listOf("Ana Garcia", "Marta Lopez"), names())
    }

    /**
     * Choosing a country fills the region spinner, so the looper is idled after each selection
     * before Madrid can be found and the filter applied.
     */
    @Test fun aRegionOfTheCountryNarrowsTheRankingToItsPlayers() {
        openRanking()
        assertTrue(waitUntil { names() == listOf("Ana Garcia", "Marta Lopez") })
        view<View>(R.id.fragment_main_ranking_ll_see_filters).performClick()
        val country = view<Spinner>(R.id.view_ranking_filter_spinner_country)
        country.setSelection((0 until country.count).first { (country.adapter.getItem(it) as Country).name == "Spain" })
        shadowOf(Looper.getMainLooper()).idle()
        val region = view<Spinner>(R.id.view_ranking_filter_spinner_region)   // Spain's regions, from the config
        region.setSelection((0 until region.count).first { (region.adapter.getItem(it) as City).name == "Madrid" })
        shadowOf(Looper.getMainLooper()).idle()
        view<View>(R.id.view_ranking_filter_btn_filter).performClick()
        assertTrue(waitUntil { names() == listOf("Marta Lopez") })   // Ana plays in Valencia
        assertEquals("1", rows()[0].findViewById<TextView>(R.id.item_list_ranking_tv_position).text.toString())   // first in Madrid,
        assertEquals("RN 2", rows()[0].findViewById<TextView>(R.id.item_list_ranking_tv_ranking_national).text.toString())   // second in Spain
    }

    @Test fun aSearchedNameNarrowsTheRankingOfTheCategory() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        // Typing into etSearch, with no button press, narrows the list; of the category's two
        // players only Marta Lopez is expected for "mar".
        view<android.widget.EditText>(R.id.etSearch).setText("mar")
        assertTrue(waitUntil { names() == listOf("Marta Lopez") })
    }

    @Test fun aCategoryWithoutPlayersShowsTheEmptyMessage() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        filterByCategory("Mixed Teams")
        val empty = view<TextView>(R.id.view_base_tv_empty_message)
        assertTrue(waitUntil { empty.visibility == View.VISIBLE && empty.text == main.getString(R.string.ranking_text_empty_ranking) })
    }

    @Test fun tappingAPlayerOpensTheProfileOfThatPlayer() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        // rows()[1] is Marta, and the started intent carries her User, whose name is "Marta".
        rows()[1].performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NewProfileActivity::class.java.name, next.component?.className)
        assertEquals("Marta", next.getParcelableExtra<User>(NewProfileActivity.EXTRA_USER)!!.name)
    }

    @Test fun theInfoMenuOffersTheRankingRulesPage() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        ranking.onOptionsItemSelected(RoboMenuItem(R.id.action_info))
        shadowOf(Looper.getMainLooper()).idle()
        // The info item opens a ContextMenuDialogFragment in the child fragment manager; the test
        // clicks its root view's fourth child and expects that to open the rules page.
        val menu = ranking.childFragmentManager.findFragmentByTag("ContextMenuDialogFragment")!!.requireView() as ViewGroup
        menu.getChildAt(3).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The rules page opens as an ACTION_VIEW intent whose data is Constants.URL_RANKING_RULES.
        assertEquals(Constants.URL_RANKING_RULES, next.dataString)
    }
}
