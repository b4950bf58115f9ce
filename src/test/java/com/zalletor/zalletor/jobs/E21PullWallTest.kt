/*
 * Tests the wall tab of ActivityPullDetails against a StandInServer built per test: reading
 * comments, writing one through ActivityWriteCommentWallPull, deleting one, and the empty-comment
 * and guest paths. start stores a login or none and runs the launcher, and openWall opens the pull
 * screen on its wall tab. The write menu is driven by calling the wall fragment's
 * onOptionsItemSelected with a RoboMenuItem, which bypasses the toolbar. Each test then reads
 * started activities, toasts or a fresh openWall to see what the screens did and what the server
 * stored.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityPullDetails
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.ActivityWriteCommentWallPull
import com.zalletor.zalletor.fragment.FragmentPullDetailsWall
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Comment
import com.zalletor.zalletor.model.Pull
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** E21: a pull's wall, the pull detail's wall tab: read the comments, write one. */
@RunWith(RobolectricTestRunner::class)
class E21PullWallTest {
    /**
     * Built in setUp and stopped in tearDown, so comments written or deleted last for one test
     * only.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /**
     * With a null userId the splash runs with no stored login; otherwise the User with its hash
     * and the login preferences are saved first, and the started-activity queue is emptied at the
     * end.
     */
    private fun start(userId: Long?, userHash: String = "") {
        if (userId != null) {
            User().apply { id = userId; hash = userHash }.save()
            SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(userId)
        }
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
    }

    private fun openWall(): ActivityPullDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPullDetails::class.java)
            .putExtra(ActivityPullDetails.EXTRA_PULL, Pull().apply { id = 1; name = "Beginners clinic" })
        val pull = Robolectric.buildActivity(ActivityPullDetails::class.java, intent).setup().get()
        // Idles so the wall fragment is attached before comments or wall() look for it.
        pull.findViewById<View>(R.id.activity_pull_details_btn_wall).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return pull
    }

    /**
     * Returns empty both while the list view is missing and while its adapter is unset, so
     * waitUntil can poll before the tab has loaded; rows are built through getView, so no layout
     * is needed.
     */
    private fun comments(pull: ActivityPullDetails): List<String> {
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_tournament_details_wall_list) ?: return emptyList()
        if (list.adapter == null) return emptyList()
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_list_wall_tv_comment).text.toString() }
    }

    /**
     * first throws NoSuchElementException when no row has this text, so it is only called after
     * comments has shown the text.
     */
    private fun row(pull: ActivityPullDetails, text: String): View = pull.findViewById<AdapterView<*>>(R.id.fragment_tournament_details_wall_list).let { list ->
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }.first { it.findViewById<TextView>(R.id.item_list_wall_tv_comment).text.toString() == text }
    }

    /**
     * The cast assumes the wall fragment was added under this exact tag; if not, it throws.
     */
    private fun wall(pull: ActivityPullDetails) = pull.supportFragmentManager.findFragmentByTag("FragmentPullDetailsWall") as FragmentPullDetailsWall

    /**
     * User 4 is logged in, so the write menu starts the writer activity instead of login.
     */
    @Test fun theWallShowsThePullsCommentsAndAPlayerWritesOne() {
        start(4, "hash-pedro")
        val pull = openWall()
        assertTrue(waitUntil { comments(pull) == listOf("Who brings the balls?") })
        wall(pull).onOptionsItemSelected(RoboMenuItem(R.id.menu_wall_write))
        val next = shadowOf(pull).nextStartedActivity
        assertEquals(ActivityWriteCommentWallPull::class.java.name, next.component?.className)
        // Built from the started intent, so the writer gets the pull the wall passed on.
        val writer = Robolectric.buildActivity(ActivityWriteCommentWallPull::class.java, next).setup().get()
        writer.findViewById<EditText>(R.id.activity_write_comment_wall_et_comment).setText("I do")
        writer.findViewById<View>(R.id.activity_write_comment_wall_btn_publish).performClick()
        // The writer finishes only after publishing is answered; the toast checked next confirms
        // the comment was added.
        assertTrue(waitUntil { writer.isFinishing })
        assertEquals(writer.getString(R.string.generic_comment_added), ShadowToast.getTextOfLatestToast())
        // the wall, asked again, holds the new comment
        val again = openWall()
        assertTrue(waitUntil { comments(again).contains("I do") })
        assertEquals(View.VISIBLE, row(again, "I do").findViewById<View>(R.id.item_list_wall_tv_date).visibility)   // it has its date
    }

    /**
     * User 2 deletes his own comment through the row's options popup; the check afterwards is that
     * his comment on a different wall, the clash's, survives.
     */
    @Test fun deletingMyCommentLeavesTheOtherWallsComments() {
        start(2, "hash-luis")
        val pull = openWall()
        assertTrue(waitUntil { comments(pull) == listOf("Who brings the balls?") })
        // Measure and layout give the list real child rows, so getChildAt(0) returns an attached
        // row with its options icon.
        val list = pull.findViewById<AdapterView<*>>(R.id.fragment_tournament_details_wall_list).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        list.getChildAt(0).findViewById<View>(R.id.item_list_wall_iv_options).performClick()
        CompetitionSteps.clickPopupItem(pull.getString(R.string.generic_text_delete))
        CompetitionSteps.acceptDialog()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == pull.getString(R.string.generic_comment_deleted) })
        val clashWall = CompetitionSteps.fetch<List<Comment>> { API.getClashWall(null, 10, 1, 0, 30, it) }   // Luis's on the clash
        assertEquals(listOf("Good luck to both teams"), clashWall.map { it.text })
    }

    /**
     * The writer is opened directly with a Pull holding only id 1; publishing with no text shows
     * the toast and the activity does not finish.
     */
    @Test fun anEmptyCommentIsNotSent() {
        start(4, "hash-pedro")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityWriteCommentWallPull::class.java)
            .putExtra(ActivityWriteCommentWallPull.EXTRA_PULL, Pull().apply { id = 1 })
        val writer = Robolectric.buildActivity(ActivityWriteCommentWallPull::class.java, intent).setup().get()
        writer.findViewById<View>(R.id.activity_write_comment_wall_btn_publish).performClick()
        assertEquals(writer.getString(R.string.comment_message_permissions_introtxt_imgselect), ShadowToast.getTextOfLatestToast())
        assertFalse(writer.isFinishing)
    }

    /**
     * A guest waits until the wall has loaded and then chooses write, which starts ActivityLogin
     * instead of the writer.
     */
    @Test fun aGuestWhoWritesIsSentToLogin() {
        start(null)
        val pull = openWall()
        waitUntil { comments(pull).isNotEmpty() }
        wall(pull).onOptionsItemSelected(RoboMenuItem(R.id.menu_wall_write))
        assertEquals(ActivityLogin::class.java.name, shadowOf(pull).nextStartedActivity.component?.className)
    }
}
