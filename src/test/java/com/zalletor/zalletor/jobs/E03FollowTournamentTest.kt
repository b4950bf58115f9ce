package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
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

/** E03: the draw of a category (bracket/list), the live score and the finalists of a tournament; a match opens E05. */
@RunWith(RobolectricTestRunner::class)
class E03FollowTournamentTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test fun drawListShowsTheMatchAndATapOpensIt() {
        val tournament = CompetitionSteps.fetch<Competition> { API.getTournamentDetails(Competition().apply { id = 1 }, it) }
        val category = tournament.categories.first { it.id == 1L }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatches::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category)
            .putParcelableArrayListExtra("com.zalletor.zalletor.intent.EXTRA_CATEGORIES", ArrayList<Category>(tournament.categories))
        val activity = Robolectric.buildActivity(ActivityMatches::class.java, intent).setup().get()
        assertTrue(waitUntil { activity.findViewById<View>(R.id.activity_matches_content).visibility == View.VISIBLE })
        activity.findViewById<View>(R.id.activity_matches_btn_list).performClick()
        shadowOf(activity.mainLooper).idle()
        val list = activity.findViewById<ListView>(R.id.fragment_matches_list_list)
        layOut(activity.window.decorView)
        val texts = CompetitionSteps.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Luis Martin", "Pedro Sanz", "Ana Garcia", "Marta Lopez")))

        list.getChildAt(0).findViewById<View>(R.id.item_list_bracket1_ll_root).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMatchDetail::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Match>(ActivityMatchDetail.EXTRA_MATCH)!!.id)
    }

    private fun openTournament(visible: Boolean = true): ActivityTournamentDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityTournamentDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", Competition().apply { id = 1 })
        val controller = Robolectric.buildActivity(ActivityTournamentDetails::class.java, intent)
        return (if (visible) controller.setup() else controller.create().start().postCreate(null).resume()).get()
    }

    @Test fun finalistsTabShowsWinnerAndRunnerUp() {
        val activity = openTournament()
        activity.findViewById<View>(R.id.activity_tournament_details_btn_finalists).performClick()
        assertTrue(waitUntil {
            layOut(activity.window.decorView)
            CompetitionSteps.texts(activity).containsAll(listOf("Luis", "Ana"))
        })
    }

    @Test fun liveScoreTabShowsThePlayingMatch() {
        // its rows show an animated GIF (android-gif-drawable, a native library the JVM can't load): the screen is
        // not drawn here, and the list's content is checked instead
        val activity = openTournament(visible = false)
        activity.findViewById<View>(R.id.activity_tournament_details_btn_livescore).performClick()
        assertTrue(waitUntil { activity.findViewById<ExpandableListView>(R.id.fragment_tournament_details_livescore_list)?.expandableListAdapter?.groupCount == 1 })
        val live = activity.findViewById<ExpandableListView>(R.id.fragment_tournament_details_livescore_list).expandableListAdapter
        assertEquals(1, live.getChildrenCount(0))
        val match = live.getChild(0, 0) as Match
        assertEquals(listOf("Luis / Pedro", "Ana / Marta"), listOf(match.team1.name, match.team2.name))
    }
}
