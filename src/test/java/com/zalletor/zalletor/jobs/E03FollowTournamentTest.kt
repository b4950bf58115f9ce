/*
 * Follows a tournament's play: the draw of one category in list mode, and the finalists and
 * live-score tabs of the detail screen. Each check reads the texts of laid-out views, polling
 * where the data loads after the screen is built. setUp starts the server and loads the config for
 * every test. The Config shadows GifViewUtils with ShadowGifViewUtils and instruments the gif
 * library package, which Robolectric needs before it can shadow a class outside the Android
 * framework.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMatchDetail
import com.zalletor.zalletor.activity.ActivityMatches
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.Competition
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
import org.robolectric.annotation.Config

/** E03: the draw of a category (bracket/list), the live score and the finalists of a tournament; a match opens E05. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGifViewUtils::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class E03FollowTournamentTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Measures with EXACTLY specs at 1080 by 1920 and lays out at that size, which makes list
     * views create their row views so their texts can be read and their rows clicked.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test fun drawListShowsTheMatchAndATapOpensIt() {
        // Fetches the tournament first so the intent can carry a real category together with the
        // tournament's whole category list.
        val tournament = CompetitionSteps.fetch<Competition> { API.getTournamentDetails(Competition().apply { id = 1 }, it) }
        val category = tournament.categories.first { it.id == 1L }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatches::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category)
            .putParcelableArrayListExtra("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", ArrayList<Category>(tournament.categories))
        val activity = Robolectric.buildActivity(ActivityMatches::class.java, intent).setup().get()
        // The content view turning visible marks the end of the screen's own load.
        assertTrue(waitUntil { activity.findViewById<View>(R.id.activity_matches_content).visibility == View.VISIBLE })
        activity.findViewById<View>(R.id.activity_matches_btn_list).performClick()
        // Runs whatever the click posted to the main looper before the list is looked up.
        shadowOf(activity.mainLooper).idle()
        val list = activity.findViewById<ListView>(R.id.fragment_matches_list_list)
        layOut(activity.window.decorView)
        val texts = CompetitionSteps.texts(list)
        // The text list serves as the failure message, so a miss shows what was actually rendered.
        assertTrue(texts.toString(), texts.containsAll(listOf("Luis Martin", "Pedro Sanz", "Ana Garcia", "Marta Lopez")))

        // The click goes to the row's root view, whose own click handler opens the match detail
        // carrying match 1.
        list.getChildAt(0).findViewById<View>(R.id.item_list_bracket1_ll_root).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMatchDetail::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Match>(ActivityMatchDetail.EXTRA_MATCH)!!.id)
    }

    private fun openTournament(): ActivityTournamentDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityTournamentDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", Competition().apply { id = 1 })
        return Robolectric.buildActivity(ActivityTournamentDetails::class.java, intent).setup().get()
    }

    @Test fun finalistsTabShowsWinnerAndRunnerUp() {
        val activity = openTournament()
        activity.findViewById<View>(R.id.activity_tournament_details_btn_finalists).performClick()
        // Layout runs inside the wait because the tab content arrives after the click. Each poll
        // then also lays out the views added since the last one.
        assertTrue(waitUntil {
            layOut(activity.window.decorView)
            CompetitionSteps.texts(activity).containsAll(listOf("Luis", "Ana"))
        })
    }

    @Test fun liveScoreTabShowsThePlayingMatch() {
        val activity = openTournament()
        activity.findViewById<View>(R.id.activity_tournament_details_btn_livescore).performClick()
        val playing = listOf("1st Men", "Luis Martin", "Pedro Sanz", "Ana Garcia", "Marta Lopez")
        assertTrue(waitUntil {
            layOut(activity.window.decorView)
            // findViewById yields null until the live-score list exists. Comparing with true turns
            // that into a failed poll instead of an exception.
            activity.findViewById<View>(R.id.fragment_tournament_details_livescore_list)?.let { CompetitionSteps.texts(it).containsAll(playing) } == true
        })
    }
}
