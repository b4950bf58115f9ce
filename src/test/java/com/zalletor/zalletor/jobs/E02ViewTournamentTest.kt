/*
 * Opens the tournament detail from an extra holding only a tournament id and checks several
 * things: the info tab fills in from the server, and enrolling leads to the enrol wizard or to
 * login depending on whether CompetitionSteps.login ran first. It also checks that sharing sends a
 * link with the id and that a closed tournament hides enrolment. setUp starts the server and loads
 * the config before every test.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityEnroll
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityTournamentDetails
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

/** E02: a tournament from the list opens its detail (info tab) with name, club and prices; enrol needs a login. */
@RunWith(RobolectricTestRunner::class)
class E02ViewTournamentTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Only the id is set, so every shown field must come from the detail the screen loads itself.
     * Each test therefore waits for the name before reading anything else.
     */
    private fun open(id: Long): ActivityTournamentDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityTournamentDetails::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT", Competition().apply { this.id = id })
        return Robolectric.buildActivity(ActivityTournamentDetails::class.java, intent).setup().get()
    }

    /**
     * Throws if no view with that id exists in the shown layout.
     */
    private fun text(a: ActivityTournamentDetails, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test fun detailShowsTheTournamentAndEnrolOpensTheWizard() {
        // Logged in before the screen opens, which is what sends the enrol button to
        // ActivityEnroll. Without it, the button goes to ActivityLogin, as in the next test.
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val activity = open(1)
        assertTrue(waitUntil { text(activity, R.id.fragment_tournament_details_info_tv_name) == "Spring Open" })
        assertEquals("Club Padel Centro", text(activity, R.id.fragment_tournament_details_info_tv_club_name))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_tournament_details_info_ll_first_inscription).visibility)
        // contains leaves room for other text, such as a currency, around the amount formatted as
        // 25.00.
        assertTrue(text(activity, R.id.fragment_tournament_details_info_tv_first_inscription).contains("25.00"))

        activity.findViewById<View>(R.id.fragment_tournament_details_info_btn_enroll).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityEnroll::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_COMPETITION")!!.id)
    }

    @Test fun enrolWithoutLoginAsksToLogIn() {
        val activity = open(1)
        assertTrue(waitUntil { text(activity, R.id.fragment_tournament_details_info_tv_name) == "Spring Open" })
        activity.findViewById<View>(R.id.fragment_tournament_details_info_btn_enroll).performClick()
        assertEquals(ActivityLogin::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test fun shareSendsTheTournamentAppLink() {
        val activity = open(1)
        assertTrue(waitUntil { text(activity, R.id.fragment_tournament_details_info_tv_name) == "Spring Open" })
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // A share usually goes through a chooser that wraps the real send intent in EXTRA_INTENT.
        // If the started intent is not a chooser, it is used as the send intent itself.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("tournament/1"))
    }

    @Test fun closedTournamentOffersNoEnrolment() {
        val activity = open(2)
        assertTrue(waitUntil { text(activity, R.id.fragment_tournament_details_info_tv_name) == "Autumn Cup" })
        // Checked as not VISIBLE, so both GONE and INVISIBLE pass.
        assertTrue(activity.findViewById<View>(R.id.fragment_tournament_details_info_ll_enroll).visibility != View.VISIBLE)
    }
}
