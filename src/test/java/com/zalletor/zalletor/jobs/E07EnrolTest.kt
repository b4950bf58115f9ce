/*
 * Drives the enrolment wizard of ActivityEnroll under Robolectric against a StandInServer created
 * fresh for each test, with the config loaded and user 1, Ana, logged in before every test. Tests
 * reach the wizard in one of two ways: through CompetitionSteps.enrolInSpringOpen, which hands
 * back the activity, or by building ActivityEnroll from an Intent carrying a competition or a
 * league extra. Assertions read views by id and adapter items, so the root is measured and laid
 * out wherever list rows must exist. tearDown stops whatever server the test left running.
 */
package com.zalletor.zalletor.jobs

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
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
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import com.zalletor.zalletor.activity.ActivityEnroll
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.model.League
import com.karumi.dexter.DexterActivity
import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** E07: the enrolment wizard of a tournament: partner search, category, summary, then the payment step. */
@RunWith(RobolectricTestRunner::class)
class E07EnrolTest {
    /**
     * Nullable so tearDown can skip the stop when no server was created.
     */
    private var server: StandInServer? = null

    @Before fun setUp() {
        // Providers start first, and the server is created before the config is loaded and Ana is
        // logged in.
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(1, "Ana", "hash-ana")
    }

    @After fun tearDown() { server?.stop() }

    @Test fun partnerAndCategoryLeadToTheSummaryAndThenToPayment() {
        // confirm = false leaves the wizard on its summary step, so the test can check the summary
        // and confirm it by hand below.
        val activity = CompetitionSteps.enrolInSpringOpen(confirm = false)
        val root = activity.window.decorView
        // Measures the decor view at an exact 1080 by 1920 and lays it out, so the views that
        // texts reads have real sizes and the couple list creates its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val summary = CompetitionSteps.texts(activity)
        // The summary must show the tournament name and the chosen category; the collected texts
        // are the failure message, so a failure prints what was found.
        assertTrue(summary.toString(), summary.containsAll(listOf("Spring Open", "1st Women")))
        val couple = activity.findViewById<ListView>(R.id.fragment_enroll_resume_lv_couple)
        // The chosen partner is the first adapter item of the couple list, held as a User.
        assertEquals("Marta", (couple.adapter.getItem(0) as User).name)

        activity.findViewById<View>(R.id.fragment_enroll_resume_btn_confirm).performClick()
        // waitUntil polls until the payment step's confirm button exists, because the step appears
        // after the click rather than during it.
        assertTrue(waitUntil { activity.findViewById<View>(R.id.fragment_enroll_payment_btn_confirm_payment) != null })
    }

    @Test fun aChosenPartnerIsOfferedAgainAsARecentOne() {
        // A first enrolment, left at the summary and closed, is what makes Marta a recent partner
        // for the second visit.
        CompetitionSteps.enrolInSpringOpen(confirm = false).finish()
        // Fetches tournament 1 through the API so the Intent carries the full Competition rather
        // than one holding only an id.
        val tournament = CompetitionSteps.fetch<Competition> { API.getTournamentDetails(Competition().apply { id = 1 }, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityEnroll::class.java).putExtra(ActivityEnroll.EXTRA_COMPETITION, tournament)
        // setup() takes the activity through create, start and resume, so the partner step is
        // showing when the assertions run.
        val activity = Robolectric.buildActivity(ActivityEnroll::class.java, intent).setup().get()
        val partners = activity.findViewById<ListView>(R.id.fragment_enroll_couple_listview)
        // Exactly one entry, the partner from the first enrolment, under a recent-partners heading
        // that must be visible.
        assertEquals(1, partners.adapter.count)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_enroll_couple_tv_latest_couples).visibility)
        activity.findViewById<EditText>(R.id.fragment_enroll_couple_et_couple_name).setText("Ma") // too short: no search
        // After two letters the list still shows Marta, so the recent partners stay in place
        // instead of being replaced by search results.
        assertEquals("Marta", (partners.adapter.getItem(0) as User).name)
    }

    @Test fun aPhotoPermissionRefusedAfterTheTeamStepWasTurnedLeavesTheStep() {
        val league = League().apply { id = 10; leagueType = 5 }   // a team league: the wizard starts with the team's name
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityEnroll::class.java).putExtra(ActivityEnroll.EXTRA_LEAGUE, league)
        // The controller is kept, not only the activity, because the test recreates the activity
        // while the permission request is open.
        val controller = Robolectric.buildActivity(ActivityEnroll::class.java, intent).setup()
        // Tapping the avatar asks for a permission through Dexter, which starts its own activity;
        // Robolectric records that start instead of running it.
        controller.get().findViewById<View>(R.id.fragment_enroll_team_name_iv_avatar).performClick()
        val request = shadowOf(controller.get()).nextStartedActivity   // Dexter's request screen
        controller.recreate()   // turned while asked: the step that asked is detached
        // The recorded intent is replayed as a real DexterActivity so the permission answer can be
        // delivered to it by hand.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup().get()
        // Answers the storage-write request with a denial.
        dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idles the main looper so the callbacks posted for the denial run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // controller.get() returns the recreated activity; its team-name field must still be shown
        // after the refusal.
        assertTrue(controller.get().findViewById<View>(R.id.fragment_enroll_team_name_et_name).isShown)
    }

    @Test fun withoutCompetitionTheWizardCloses() {
        // Built with no extras, so the wizard receives neither a competition nor a league.
        val activity = Robolectric.buildActivity(ActivityEnroll::class.java).setup().get()
        // Right after setup the activity must already be finishing and must have shown the generic
        // error string as a toast.
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.generic_something_went_wrong), ShadowToast.getTextOfLatestToast())
    }
}
