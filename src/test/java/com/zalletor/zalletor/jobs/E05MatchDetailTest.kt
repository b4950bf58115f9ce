/*
 * Opens the detail of tournament match 1, fetched through API so the intent carries the full match
 * and its category, and checks its players, result and single comment. Reporting and deleting go
 * through the comment's options popup and a confirmation dialog. The tests log in as Luis (2) to
 * report, as Ana (1) to delete her own comment, and not at all to see that writing sends the user
 * to login.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityMatchDetail
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Comment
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
import org.robolectric.shadows.ShadowToast

/** E05: a tournament match (from the bracket) shows its players, result and comments; comments can be reported or deleted. */
@RunWith(RobolectricTestRunner::class)
class E05MatchDetailTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    private fun open(): ActivityMatchDetail {
        val match = CompetitionSteps.fetch<Match> { API.getMatch(null, 1, null, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchDetail::class.java)
            .putExtra(ActivityMatchDetail.EXTRA_MATCH, match).putExtra(ActivityMatchDetail.EXTRA_CATEGORY, match.category)
        return Robolectric.buildActivity(ActivityMatchDetail::class.java, intent).setup().get()
    }

    private fun comments(activity: ActivityMatchDetail): ListView {
        val list = activity.findViewById<ListView>(R.id.activity_match_detail_list)
        // The adapter count includes header views, so subtracting them leaves the comments. The
        // wait needs exactly one.
        assertTrue(waitUntil { list.adapter.count - list.headerViewsCount == 1 })
        // Raw ints are UNSPECIFIED measure specs. The layout pass creates the row views that
        // commentAction clicks.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Taps the options of the first comment, picks [item] in the popup and accepts the confirmation. */
    private fun commentAction(list: ListView, item: Int) {
        // The first comment's row is the child right after the headers, which holds while the list
        // is scrolled to the top.
        list.getChildAt(list.headerViewsCount).findViewById<View>(R.id.item_list_comment_iv_options).performClick()
        CompetitionSteps.clickPopupItem(list.context.getString(item))
        CompetitionSteps.acceptDialog()
    }

    @Test fun matchShowsPlayersAndCommentsAndAnotherPlayersCommentCanBeReported() {
        // The single comment is Ana's, as the delete test shows, so for Luis the options popup
        // offers report.
        CompetitionSteps.login(2, "Luis", "hash-luis")
        val activity = open()
        val list = comments(activity)
        val texts = CompetitionSteps.texts(list)
        assertTrue(texts.containsAll(listOf("Luis", "Pedro", "Ana", "Marta", "Great match!", "Ana Garcia")))

        commentAction(list, R.string.generic_comment_report)
        val reported = activity.getString(R.string.generic_comment_reported)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == reported })
    }

    @Test fun ownCommentCanBeDeleted() {
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val activity = open()
        val list = comments(activity)
        commentAction(list, R.string.generic_text_delete)
        // The row leaves the adapter, and the last check fetches the comments afresh to show the
        // server no longer returns it.
        assertTrue(waitUntil { list.adapter.count - list.headerViewsCount == 0 })
        assertEquals(activity.getString(R.string.generic_comment_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(CompetitionSteps.fetch<List<Comment>> { API.getComments(null, Match().apply { id = 1 }, 0, 30, it) }.isEmpty())
    }

    @Test fun writingWithoutLoginAsksToLogIn() {
        val activity = open()
        activity.findViewById<View>(R.id.activity_match_detail_btn_write).performClick()
        assertEquals(ActivityLogin::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
