/*
 * Covers a tournament's wall. The detail screen's wall tab lists the comments loaded from the
 * server, and its write menu opens ActivityWriteCommentWall. The editor posts a comment that then
 * appears in the wall fetched through API, and an empty comment is refused. setUp starts the
 * server, loads the config and logs in as player 1, Ana, so every test runs logged in.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.ActivityWriteCommentWall
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Comment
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

/** E04: the wall tab of a tournament lists its comments; a logged-in user writes one and it is posted. */
@RunWith(RobolectricTestRunner::class)
class E04TournamentWallTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(1, "Ana", "hash-ana")
    }

    @After fun tearDown() { server?.stop() }

    /**
     * EXACTLY specs at 1080 by 1920 followed by layout make the wall's list create row views whose
     * texts can be read.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Opens the editor directly for competition 1, without going through the wall screen. Only the
     * id is set on the competition.
     */
    private fun writer(): ActivityWriteCommentWall {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityWriteCommentWall::class.java)
            .putExtra(ActivityWriteCommentWall.EXTRA_COMPETITION, Competition().apply { id = 1 })
        return Robolectric.buildActivity(ActivityWriteCommentWall::class.java, intent).setup().get()
    }

    @Test fun wallShowsCommentsAndWriteOpensTheEditor() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityTournamentDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", Competition().apply { id = 1 })
        val activity = Robolectric.buildActivity(ActivityTournamentDetails::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.activity_tournament_details_btn_wall).performClick()
        // Layout is repeated on each poll because the comments arrive after the tab is clicked,
        // and new rows get views only when laid out.
        assertTrue(waitUntil {
            layOut(activity.window.decorView)
            CompetitionSteps.texts(activity).containsAll(listOf("See you at the Spring Open", "Luis Martin"))
        })
        shadowOf(activity).clickMenuItem(R.id.menu_wall_write)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityWriteCommentWall::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Competition>(ActivityWriteCommentWall.EXTRA_COMPETITION)!!.id)
    }

    @Test fun aWrittenCommentIsPostedToTheWall() {
        val activity = writer()
        activity.findViewById<EditText>(R.id.activity_write_comment_wall_et_comment).setText("Count me in")
        activity.findViewById<View>(R.id.activity_write_comment_wall_btn_publish).performClick()
        // The finish is awaited first, so the fetch below runs only after the screen has closed.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val wall = CompetitionSteps.fetch<List<Comment>> { API.getWall(null, 1, 0, 30, null, it) }
        // The author must be Ana, the player setUp logged in.
        assertTrue(wall.any { it.text == "Count me in" && it.player?.name == "Ana" })
    }

    @Test fun anEmptyCommentIsNotSent() {
        val activity = writer()
        activity.findViewById<View>(R.id.activity_write_comment_wall_btn_publish).performClick()
        // Read without waiting, so the refusal toast has to be shown during the click itself.
        assertEquals(activity.getString(R.string.comment_message_permissions_introtxt_imgselect), ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }
}
