/*
 * Drives ActivityPullDetails for pull 1 under Robolectric against a StandInServer that is built
 * fresh for each test, and checks the enroll and finalize buttons for a guest, a player and the
 * monitor. Each test first calls start, which either stores a login or leaves none, runs
 * ActivitySplash until it has started something, and empties the started-activity queue. openPull
 * then builds the detail screen from a Pull extra and waits until the server's description
 * arrives. Later openPull calls read the pull again from the same server instance, so they check
 * what the server kept after an enrolment or a finalize, and not only what the first screen shows.
 */
package com.zalletor.zalletor.jobs

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityPullDetails
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Pull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** E19: a pull's detail, opened from the pulls list (EXTRA_PULL), for a guest, a player and the pull's monitor. */
@RunWith(RobolectricTestRunner::class)
class E19PullDetailTest {
    /**
     * Built in setUp and stopped in tearDown, so server-side changes such as an enrolment or a
     * finished pull last for one test only.
     */
    private lateinit var server: StandInServer

    /**
     * startProviders and mainApiAnswersOnMainThread run before the server is built, the same order
     * every job test class here keeps.
     */
    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /** The launcher with a stored login (or none): it checks the user and keeps the server's record of it. */
    private fun start(userId: Long?, userHash: String = "") {
        // With a null userId nothing is saved and the launcher runs as a guest; otherwise the
        // saved User, with its hash, plus the login flag and id in SharedPreferences make the
        // launcher see that player as logged in.
        if (userId != null) {
            User().apply { id = userId; hash = userHash }.save()
            SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(userId)
        }
        // setup() runs create, start and resume, but the splash continues asynchronously, so
        // waitUntil polls until it has started its next activity.
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // generateSequence stops at the first null from nextStartedActivity, so toList() leaves
        // the queue empty before the pull screen opens, and later nextStartedActivity checks see
        // only starts made by the screen under test.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
    }

    /**
     * The Pull extra carries only id and name; "Two-hour clinic" is not in it, so the wait proves
     * the screen has loaded the pull's details from the server before the activity is returned.
     */
    private fun openPull(): ActivityPullDetails {
        val pull = Pull().apply { id = 1; name = "Beginners clinic" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPullDetails::class.java).putExtra(ActivityPullDetails.EXTRA_PULL, pull)
        val activity = Robolectric.buildActivity(ActivityPullDetails::class.java, intent).setup().get()
        val description = activity.findViewById<TextView>(R.id.fragment_pull_details_info_tv_description)
        assertTrue(waitUntil { description.text.toString() == "Two-hour clinic" })
        return activity
    }

    /**
     * Looked up on each call because tests use it on several activities built from the same pull.
     */
    private fun enroll(a: ActivityPullDetails) = a.findViewById<Button>(R.id.fragment_pull_details_info_btn_enroll)

    /**
     * User 4 sees enroll while the monitor-only finalize button stays GONE; one click turns the
     * button into cancel and shows the enrolled toast.
     */
    @Test fun aPlayerOfTheCategoryEnrolsAndCancels() {
        start(4, "hash-pedro")
        val pull = openPull()
        assertEquals("Club Padel Centro", pull.findViewById<TextView>(R.id.fragment_pull_details_info_tv_club_name).text.toString())
        assertEquals(pull.getString(R.string.tournament_button_enroll), enroll(pull).text.toString())
        assertEquals(View.GONE, pull.findViewById<View>(R.id.fragment_pull_details_info_btn_finalize).visibility)
        enroll(pull).performClick()
        assertTrue(waitUntil { enroll(pull).text.toString() == pull.getString(R.string.inscriptions_button_cancel) })
        assertEquals(pull.getString(R.string.enroll_resume_message_enrolled), ShadowToast.getTextOfLatestToast())
        val again = openPull()   // the server counts him in: enrolled, and on the members' list
        assertEquals(pull.getString(R.string.inscriptions_button_cancel), enroll(again).text.toString())
        // Read from the second screen, so the member count comes from the server's record after
        // the enrolment, not from the first screen's state.
        assertEquals("2/8", again.findViewById<TextView>(R.id.fragment_pull_details_info_tv_members).text.toString())
        // The first screen's button now shows cancel, so clicking it again removes the enrolment;
        // the removal toast is the only thing checked.
        enroll(pull).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == pull.getString(R.string.inscriptions_message_removed) })
    }

    /**
     * Without a stored login, the enroll click starts ActivityLogin, and that is the next activity
     * the pull screen starts.
     */
    @Test fun aGuestWhoEnrolsIsSentToLogin() {
        start(null)
        val pull = openPull()
        enroll(pull).performClick()
        assertEquals(ActivityLogin::class.java.name, shadowOf(pull).nextStartedActivity.component?.className)
    }

    /**
     * User 3 is the pull's monitor, so finalize is VISIBLE; clicking it opens an AlertDialog, and
     * its positive button confirms.
     */
    @Test fun thePullsMonitorFinalizesIt() {
        start(3, "hash-marta")
        val pull = openPull()
        val finalize = pull.findViewById<View>(R.id.fragment_pull_details_info_btn_finalize)
        assertEquals(View.VISIBLE, finalize.visibility)
        finalize.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == pull.getString(R.string.generic_text_pull_finished) })
        // A third screen, loaded from the same server, hides finalize, so the finished state is
        // read back rather than trusted from the toast.
        assertEquals(View.GONE, openPull().findViewById<View>(R.id.fragment_pull_details_info_btn_finalize).visibility)   // stored as finished
    }
}
