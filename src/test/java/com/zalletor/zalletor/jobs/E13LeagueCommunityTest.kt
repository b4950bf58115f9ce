/*
 * Drives the league details screen for league 10 under Robolectric: it opens the community tab,
 * waits for its comments, then checks what the write action does. setUp starts the providers, a
 * StandInServer and the config before each test, and tearDown stops the server. The first test
 * logs in as player 2 before opening the screen. It then posts through
 * ActivityWriteCommentWallLeague and reads the league wall back through API. The second test skips
 * login and expects the write item to lead to ActivityLogin.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLeagueDetails
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityWriteCommentWallLeague
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Comment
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

/** E13: the community tab of a league lists its comments; a logged-in user posts one. */
@RunWith(RobolectricTestRunner::class)
class E13LeagueCommunityTest {
    /**
     * Nullable so tearDown stops the server only when setUp got as far as creating it, even if an
     * earlier step in setUp threw.
     */
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    /**
     * A getter, so each read builds a new League; id 10 is also the league whose wall the first
     * test reads back.
     */
    private val league get() = League().apply { id = 10; name = "City League" }

    private fun openCommunity(): ActivityLeagueDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityLeagueDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league)
        val activity = Robolectric.buildActivity(ActivityLeagueDetails::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.activity_league_details_btn_community).performClick()
        assertTrue(waitUntil {
            val root = activity.window.decorView
            // The decor view gets an exact 1080 by 1920 measure and layout on every poll, because
            // list rows are only created by layout and their texts can't be found before it.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            // Both the welcome text and a commenter's name must be shown, so the wait ends only
            // once the comments themselves have loaded.
            CompetitionSteps.texts(activity).containsAll(listOf("Welcome to the City League", "Ana Garcia"))
        })
        return activity
    }

    @Test fun communityShowsCommentsAndAPostedOneIsStored() {
        CompetitionSteps.login(2, "Luis", "hash-luis")
        val activity = openCommunity()
        shadowOf(activity).clickMenuItem(R.id.menu_wall_write)
        // nextStartedActivity takes the intent off Robolectric's queue of started activities; its
        // component must be the league's write screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityWriteCommentWallLeague::class.java.name, next.component?.className)

        // The write screen is built from the very intent the menu item started, so it gets the
        // same extras the league screen put in.
        val writer = Robolectric.buildActivity(ActivityWriteCommentWallLeague::class.java, next).setup().get()
        writer.findViewById<EditText>(R.id.activity_write_comment_wall_et_comment).setText("Our team is ready")
        writer.findViewById<View>(R.id.activity_write_comment_wall_btn_publish).performClick()
        // Publishing is done when the screen finishes with RESULT_OK; only then is the wall read
        // back from the server.
        assertTrue(waitUntil { writer.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(writer).resultCode)
        val wall = CompetitionSteps.fetch<List<Comment>> { API.getLeagueWall(null, 10, 0, 30, it) }
        // The comment must come back stored under the logged-in player's name, Luis.
        assertTrue(wall.any { it.text == "Our team is ready" && it.player?.name == "Luis" })
    }

    @Test fun writingWithoutLoginAsksToLogIn() {
        val activity = openCommunity()
        // No login happened in this test, so the write item starts ActivityLogin instead of the
        // write screen.
        shadowOf(activity).clickMenuItem(R.id.menu_wall_write)
        assertEquals(ActivityLogin::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
