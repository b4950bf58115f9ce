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
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.fragment.FragmentMainRanking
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** F01: the player ranking, reached from the home's bottom-nav "Ranking" after the launcher has loaded the config. */
@RunWith(RobolectricTestRunner::class)
class F01RankingTest {
    private lateinit var server: StandInServer
    private lateinit var main: NewSectionsDetailActivity
    private lateinit var ranking: FragmentMainRanking

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    private fun openRanking() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
        // the home's bottom-nav destination, hosted in the app's plain section screen (the home's nav graph is not built)
        main = Robolectric.buildActivity(NewSectionsDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)).setup().get()
        ranking = FragmentMainRanking.newInstance()
        main.supportFragmentManager.beginTransaction().replace(R.id.container, ranking, "FragmentMainRanking").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> view(id: Int): T = ranking.requireView().findViewById(id)

    private fun rows(): List<View> = view<RecyclerView>(R.id.fragment_main_ranking_listview).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.item_list_ranking_tv_name).text.toString() }

    private fun filterByCategory(name: String) {
        view<View>(R.id.fragment_main_ranking_ll_see_filters).performClick()
        val spinner = view<Spinner>(R.id.view_ranking_filter_spinner_category)
        spinner.setSelection((0 until spinner.count).first { spinner.adapter.getItem(it).toString() == name || (spinner.adapter.getItem(it) as com.zalletor.zalletor.model.Category).name == name })
        shadowOf(Looper.getMainLooper()).idle()
        view<View>(R.id.view_ranking_filter_btn_filter).performClick()
    }

    @Test fun rankingOfTheFirstCategoryShowsItsPlayersWithPositionAndPoints() {
        openRanking()
        assertTrue(waitUntil { names() == listOf("Luis Martin") })
        val row = rows()[0]
        assertEquals("2", row.findViewById<TextView>(R.id.item_list_ranking_tv_position).text.toString())
        assertEquals("800", row.findViewById<TextView>(R.id.item_list_ranking_tv_points).text.toString())
    }

    @Test fun anotherCategoryFilterReloadsTheRankingOfThatCategory() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        filterByCategory("1st Women")
        assertTrue(waitUntil { names() == listOf("Ana Garcia", "Marta Lopez") })
    }

    @Test fun aSearchedNameNarrowsTheRankingOfTheCategory() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        filterByCategory("1st Women")
        waitUntil { names().size == 2 }
        view<android.widget.EditText>(R.id.etSearch).setText("Marta")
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
        rows()[0].performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NewProfileActivity::class.java.name, next.component?.className)
        assertEquals("Luis", next.getParcelableExtra<User>(NewProfileActivity.EXTRA_USER)!!.name)
    }

    @Test fun theInfoMenuOffersTheRankingRulesPage() {
        openRanking()
        waitUntil { names().isNotEmpty() }
        ranking.onOptionsItemSelected(RoboMenuItem(R.id.action_info))
        shadowOf(Looper.getMainLooper()).idle()
        val menu = ranking.childFragmentManager.findFragmentByTag("ContextMenuDialogFragment")!!.requireView() as ViewGroup
        menu.getChildAt(3).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Constants.URL_RANKING_RULES, next.dataString)
    }
}
