/*
 * Opens the line-up screen for the first match of clash 1 in league 11, with player 2 logged in,
 * and checks that the captain can fill both team 1 slots and save them. The match, clash and
 * league are fetched from the server through CompetitionSteps.fetch and go in as intent extras.
 * The same intent then opens the screen a second time, so what it shows is loaded from what was
 * saved.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMatchLineUp
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.APIClashMatches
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

/** E15: the line-up of a clash match: the allowed players load, the captain fills both slots and saves; the screen opened again shows them. */
@RunWith(RobolectricTestRunner::class)
class E15LineUpTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(2, "Luis", "hash-luis")
    }

    @After fun tearDown() { server?.stop() }

    @Test fun captainPicksTwoPlayersAndSaves() {
        val league = CompetitionSteps.fetch<League> { API.getLeague(null, 11, it) }
        val clash = CompetitionSteps.fetch<APIClashMatches> { API.getClashMatches(null, 11, 1, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchLineUp::class.java)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_MATCH", clash.matches[0])
            .putExtra("com.zalletor.zalletor.intent.EXTRA_CLASH", clash.clash)
            .putExtra("com.zalletor.zalletor.intent.EXTRA_LEAGUE", league)
        val activity = Robolectric.buildActivity(ActivityMatchLineUp::class.java, intent).setup().get()
        val players = activity.findViewById<ListView>(R.id.activity_match_line_up_lv_available_players)
        // The players list fills in after setup; exactly two players are allowed for this match.
        assertTrue(waitUntil { players.adapter.count == 2 })
        assertEquals("Match 1", activity.findViewById<TextView>(R.id.activity_match_line_up_tv_round).text.toString())

        // Each edit button selects the slot that the next tap on the players list fills.
        activity.findViewById<View>(R.id.activity_match_line_up_btn_edit_team1_player1).performClick()
        players.performItemClick(null, 0, 0)
        activity.findViewById<View>(R.id.activity_match_line_up_btn_edit_team1_player2).performClick()
        // Tapping position 0 again yields a different player: after the first pick Luis Martin no
        // longer sits at position 0, so the second slot gets Pedro Sanz.
        players.performItemClick(null, 0, 0)
        assertEquals("Luis Martin", activity.findViewById<TextView>(R.id.activity_match_line_up_tv_team1_player1).text.toString())
        assertEquals("Pedro Sanz", activity.findViewById<TextView>(R.id.activity_match_line_up_tv_team1_player2).text.toString())

        activity.findViewById<View>(R.id.activity_match_line_up_btn_save).performClick()
        // Saving finishes the screen; the second screen is only built after that, so it reads the
        // saved line-up.
        assertTrue(waitUntil { activity.isFinishing })

        val again = Robolectric.buildActivity(ActivityMatchLineUp::class.java, intent).setup().get()   // the line-up as the server keeps it
        // The names appear only once the new screen has loaded the line-up, hence the wait before
        // reading the second slot.
        assertTrue(waitUntil { again.findViewById<TextView>(R.id.activity_match_line_up_tv_team1_player1).text.toString() == "Luis Martin" })
        assertEquals("Pedro Sanz", again.findViewById<TextView>(R.id.activity_match_line_up_tv_team1_player2).text.toString())
    }
}
