/*
 * Covers a clash of league 11 and its schedule proposal screen under Robolectric, with player 2
 * logged in before each test. open() and proposals() fetch the league's clash results through
 * CompetitionSteps.fetch. Both pass the first clash of the first group as an intent extra, so
 * every screen works on the same clash. The tests check the match list and its taps, the venue
 * tap, posting to the clash wall with read-back through API.getClashWall, and a proposal sent by
 * one team that the other team sees after logging in as player 1.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityClashDetails
import com.zalletor.zalletor.activity.ActivityClashSchedule
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague
import com.zalletor.zalletor.activity.ActivityWriteCommentClash
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Comment
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.model.LeagueGroupClash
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

/** E14: a clash (from the league category) shows its matches, venue and wall; a match opens its detail; a comment is posted;
 *  a schedule proposal reaches the rival team. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGifViewUtils::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class E14ClashTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        // Every test starts as Luis, player 2, the id the first match's EXTRA_CAPTAIN1 is expected
        // to hold.
        CompetitionSteps.login(2, "Luis", "hash-luis")
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Gives the view tree an exact 1080 by 1920 size; ListView rows only exist after layout, so
     * text lookups and item clicks need it first.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun open(): ActivityClashDetails {
        val league = CompetitionSteps.fetch<League> { API.getLeague(null, 11, it) }
        val results = CompetitionSteps.fetch<LeagueGroupClash> { API.getLeagueClashes(null, 11, 4, 0, it) }
        // Clash and league travel as parcelable extras under the screen's own keys, taken from the
        // league's first group.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityClashDetails::class.java)
            .putExtra(ActivityClashDetails.EXTRA_CLASH, results.groups[0].clashes[0]).putExtra(ActivityClashDetails.EXTRA_LEAGUE, league)
        return Robolectric.buildActivity(ActivityClashDetails::class.java, intent).setup().get()
    }

    @Test fun clashShowsItsMatchesAndATapOpensTheMatch() {
        val activity = open()
        val shown = listOf("Club Padel Centro (Valencia)", "Round 1", "Luis Martin", "Pedro Sanz", "Ana Garcia", "Marta Lopez")
        // Layout repeats on every poll because the texts arrive after setup; the venue, the round
        // and all four players must be on screen together.
        assertTrue(waitUntil { layOut(activity.window.decorView); CompetitionSteps.texts(activity).containsAll(shown) })
        val list = activity.findViewById<ListView>(R.id.fragment_clash_matches_list)
        // The clash holds three matches; position 0 is the match with id 5.
        assertEquals(3, list.adapter.count)
        list.performItemClick(null, 0, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityMatchDetailLeague::class.java.name, next.component?.className)
        assertEquals(5L, next.getParcelableExtra<Match>("com.zalletor.zalletor.intent.EXTRA_MATCH")!!.id)
        // Captain 1 of that match is player 2, the logged-in Luis.
        assertEquals(2L, next.getLongExtra("com.zalletor.zalletor.intent.EXTRA_CAPTAIN1", 0))

        activity.findViewById<View>(R.id.fragment_clash_matches_tv_location).performClick()
        // The match intent was already taken off the queue above, so this read gets the navigation
        // intent from the location tap.
        val map = shadowOf(activity).nextStartedActivity
        assertEquals("google.navigation:q=39.4699,-0.3763", map.data.toString())
    }

    @Test fun wallShowsCommentsAndAPostedOneIsStored() {
        val activity = open()
        activity.findViewById<View>(R.id.activity_clash_details_btn_wall).performClick()
        // The wall tab loads its comments after the click, so layout and text search repeat until
        // the existing comment appears.
        assertTrue(waitUntil { layOut(activity.window.decorView); CompetitionSteps.texts(activity).contains("Good luck to both teams") })
        shadowOf(activity).clickMenuItem(R.id.menu_wall_write)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityWriteCommentClash::class.java.name, next.component?.className)

        val writer = Robolectric.buildActivity(ActivityWriteCommentClash::class.java, next).setup().get()
        writer.findViewById<EditText>(R.id.activity_write_comment_clash_et_comment).setText("We won 2-1")
        writer.findViewById<View>(R.id.activity_write_comment_clash_btn_publish).performClick()
        assertTrue(waitUntil { writer.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(writer).resultCode)
        // The wall is read back from the server for league 11, where the screen's clash came from.
        val wall = CompetitionSteps.fetch<List<Comment>> { API.getClashWall(null, 11, 1, 0, 30, it) }
        assertTrue(wall.any { it.text == "We won 2-1" && it.player?.name == "Luis" })
    }

    /** The proposal form that the clash's schedule button opens, for the clash of the league's results. */
    private fun proposals(): ActivityClashSchedule {
        val results = CompetitionSteps.fetch<LeagueGroupClash> { API.getLeagueClashes(null, 11, 4, 0, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityClashSchedule::class.java)
            .putExtra(ActivityClashSchedule.EXTRA_CLASH, results.groups[0].clashes[0])
        return Robolectric.buildActivity(ActivityClashSchedule::class.java, intent).setup().get()
    }

    @Test fun aScheduleProposalIsMineAndTheRivalsToTheOtherTeam() {
        val mine = proposals()
        mine.findViewById<EditText>(R.id.activity_clash_schedule_et_my_proposal).setText("Saturday 10:00")
        mine.findViewById<View>(R.id.activity_clash_schedule_btn_send).performClick()
        // Sending finishes the form; only after that is the stored proposal looked for.
        assertTrue(waitUntil { mine.isFinishing })
        // proposals() runs inside the wait, so each poll builds a fresh screen that loads the
        // clash again; the saved text must show in the player's own field.
        assertTrue(waitUntil { proposals().findViewById<EditText>(R.id.activity_clash_schedule_et_my_proposal).text.toString() == "Saturday 10:00" })

        // Logging in as player 1 makes every screen built after this line load as the other team.
        CompetitionSteps.login(1, "Ana", "hash-ana")   // Ana plays for the away team
        val rival = proposals()
        assertTrue(waitUntil { rival.findViewById<TextView>(R.id.activity_clash_schedule_tv_rival_proposal).text.toString() == "Saturday 10:00" })
        // The other team's own field stays empty: Luis's text shows only as the rival's proposal.
        assertEquals("", rival.findViewById<EditText>(R.id.activity_clash_schedule_et_my_proposal).text.toString())
    }
}
