/*
 * Exercises the score editor against StandInServer while logged in as Luis (player 2). For
 * tournament match 1, played 6-4 6-3, opening the editor takes the editing lock shown as
 * playerEditing. Saving writes the sets, releases the lock and reaches the live score, an invalid
 * set is refused, and another user opening the editor meanwhile is turned away. For league match
 * 4, the editor inside ActivityMatchDetailLeague saves a result that the league results show as
 * finished. It also survives a recreate during loading and keeps set 2 locked after a 7-7 set.
 * Scores are entered only by tapping plus buttons.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague
import com.zalletor.zalletor.activity.ActivityMatchEditor
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.LeagueGroupMatch
import com.zalletor.zalletor.model.LiveScore
import com.zalletor.zalletor.model.Match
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
import org.robolectric.shadows.ShadowToast
import android.app.Activity

/** E06: the result editor of a tournament match (locked for editing while open, refused to others) and of a league match; the scores reach the results and the live score. */
@RunWith(RobolectricTestRunner::class)
class E06EditResultTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(2, "Luis", "hash-luis")
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Clicks the view with that id the given number of times, looking it up afresh on each tap. A
     * count of 0 does nothing.
     */
    private fun tap(activity: Activity, id: Int, times: Int) = repeat(times) { activity.findViewById<View>(id).performClick() }

    /**
     * Builds a fresh editor screen from match 1 as the server has it now, with its category. Each
     * call opens a new screen.
     */
    private fun editor(): ActivityMatchEditor {
        val match = CompetitionSteps.fetch<Match> { API.getMatch(null, 1, null, it) } // played 6-4 6-3
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchEditor::class.java)
            .putExtra(ActivityMatchEditor.EXTRA_MATCH, match).putExtra(ActivityMatchEditor.EXTRA_CATEGORY, match.category)
        return Robolectric.buildActivity(ActivityMatchEditor::class.java, intent).setup().get()
    }

    private fun openTournamentEditor(): ActivityMatchEditor {
        val activity = editor()
        val plus = activity.findViewById<View>(R.id.fragment_match_editor_btn_set1_team1_plus)
        assertTrue(waitUntil { plus.isEnabled }) // the editing lock was taken and the result loaded
        assertEquals("4", activity.findViewById<TextView>(R.id.fragment_match_editor_set1_team2).text.toString())
        assertEquals(2L, CompetitionSteps.fetch<Match> { API.getMatch(null, 1, null, it) }.playerEditing)   // Luis holds the lock
        return activity
    }

    @Test fun tournamentScoresAreSavedAndTheEditorCloses() {
        val activity = openTournamentEditor()
        tap(activity, R.id.fragment_match_editor_btn_set2_team2_plus, 1) // 6-3 becomes 6-4
        assertTrue(activity.findViewById<View>(R.id.fragment_match_editor_btn_set2_team1_plus).isEnabled)
        shadowOf(activity).clickMenuItem(R.id.menu_match_editor_save)
        assertTrue(waitUntil { activity.isFinishing })
        val saved = CompetitionSteps.fetch<Match> { API.getMatch(null, 1, null, it) }
        // Values are team 1 then team 2 for each set: set 1 is kept at 6-4, and set 2 becomes 6-4
        // after the single tap.
        assertEquals(listOf(6, 4, 6, 4), listOf(saved.team1Set1, saved.team2Set1, saved.team1Set2, saved.team2Set2))
        assertEquals(0L, saved.playerEditing)   // and released it
        // The live score is a list of entries that each hold matches, so flattening finds match 1
        // whichever entry holds it.
        val live = CompetitionSteps.fetch<List<LiveScore>> { API.getLiveScore(null, 1, null, null, it) }.flatMap { it.matches }
        assertEquals(4, live.first { it.id == 1L }.team2Set2)   // the live score shows the new set
    }

    @Test fun aSevenToFourSetIsRefused() {
        val activity = openTournamentEditor()
        // One tap moves team 1 of set 1 from 6 to 7, giving 7-4, which the save must reject.
        tap(activity, R.id.fragment_match_editor_btn_set1_team1_plus, 1)
        assertEquals("7", activity.findViewById<TextView>(R.id.fragment_match_editor_set1_team1).text.toString())
        shadowOf(activity).clickMenuItem(R.id.menu_match_editor_save)
        // Checked right after the click without waiting, so the refusal is shown synchronously,
        // and the screen stays open.
        assertEquals(activity.getString(R.string.generic_text_incorrect_set_one), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test fun anotherUserIsRefusedWhileTheEditIsHeld() {
        // The first editor is left open, so Luis still holds the lock when the login switches to
        // Ana.
        openTournamentEditor()
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val refused = editor()
        assertTrue(waitUntil { refused.isFinishing })   // the editor closes, telling why
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrBlank())
        // The plus button stays disabled on the refused screen. In openTournamentEditor, by
        // contrast, its enabling marks the lock as taken.
        assertFalse(refused.findViewById<View>(R.id.fragment_match_editor_btn_set1_team1_plus).isEnabled)
        assertEquals(2L, CompetitionSteps.fetch<Match> { API.getMatch(null, 1, null, it) }.playerEditing)   // still Luis's
    }

    /** League match 4's screen, not yet created. */
    private fun leagueMatch4() = Robolectric.buildActivity(ActivityMatchDetailLeague::class.java,
        Intent(RuntimeEnvironment.getApplication(), ActivityMatchDetailLeague::class.java)
            .putExtra(ActivityMatchDetailLeague.EXTRA_MATCH, Match().apply { id = 4 }))

    /**
     * The ?. and the comparison with true make a missing editor view count as not ready, so
     * polling can start before the editor exists.
     */
    private fun editorReady(activity: Activity) = waitUntil { activity.findViewById<View>(R.id.fragment_match_editor_btn_set1_team1_plus)?.isEnabled == true }

    /** League match 4 in its editor, once the editor is ready. */
    private fun openLeagueEditor(): ActivityMatchDetailLeague {
        val activity = leagueMatch4().setup().get()
        assertTrue(editorReady(activity))
        return activity
    }

    @Test fun leagueMatchResultIsSavedAndShownFinishedInTheResults() {
        val activity = openLeagueEditor()
        // Six taps from 0 make set 1 0-6, and the same on set 2 gives a second 0-6, a two-set win
        // for team 2.
        tap(activity, R.id.fragment_match_editor_btn_set1_team2_plus, 6)
        tap(activity, R.id.fragment_match_editor_btn_set2_team2_plus, 6)
        shadowOf(activity).clickMenuItem(R.id.menu_match_editor_save)
        assertTrue(waitUntil { activity.isFinishing })
        val saved = CompetitionSteps.fetch<Match> { API.getMatch(null, 4, null, it) }
        assertEquals(listOf(0, 6, 0, 6), listOf(saved.team1Set1, saved.team2Set1, saved.team1Set2, saved.team2Set2))
        val results = CompetitionSteps.fetch<LeagueGroupMatch> { API.getLeagueResult(null, 10, 4, 0, it) }
        val shown = results.groups[0].matches.first { it.id == 4L }
        assertEquals(listOf(Match.STATUS_FINISHED, 0, 2), listOf(shown.status, shown.r1, shown.r2))   // finished, 0 sets to 2
    }

    @Test fun aLeagueMatchTurnedWhileLoadingStillOpensItsEditor() {
        val controller = leagueMatch4().create()
        controller.recreate()   // before the answer: the first screen is gone when it comes
        // controller.get() returns the new instance after recreate, so the editor checked is the
        // one on the second screen.
        assertTrue(editorReady(controller.get()))
    }

    @Test fun aSevenAllLeagueSetKeepsTheNextSetLocked() {
        val activity = openLeagueEditor()
        // Seven taps each from 0 make set 1 7-7.
        tap(activity, R.id.fragment_match_editor_btn_set1_team1_plus, 7)
        tap(activity, R.id.fragment_match_editor_btn_set1_team2_plus, 7)
        assertEquals("7", activity.findViewById<TextView>(R.id.fragment_match_editor_set1_team2).text.toString())
        assertFalse(activity.findViewById<View>(R.id.fragment_match_editor_btn_set2_team1_plus).isEnabled)   // 7-7 is no finished set: set 2 stays locked
    }
}
