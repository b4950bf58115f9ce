/*
 * Exercises the team profile screen for team 2, Ana / Marta, with player 1, Ana, logged in before
 * each test. open() starts the screen from a Team carrying only an id and a name, and the rest of
 * the profile loads after setup, so every check first waits on a loaded text. The tests go from
 * the profile to a player's profile and add a player through the update form, reading the team
 * back through API.getTeamProfile. They also open a clash from the appearances tab, and change a
 * match result in the match editor before reading the appearances again.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityClashDetails
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague
import com.zalletor.zalletor.activity.ActivityTeamProfile
import com.zalletor.zalletor.activity.NewProfileActivity
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.model.Clash
import com.zalletor.zalletor.model.League
import com.zalletor.zalletor.model.Match
import com.zalletor.zalletor.model.Team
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

/** E16: a team (from my inscriptions) shows its profile (name, captain, players) and its appearances, which open the clash;
 *  its captain adds a player; a result entered in the clash reaches its appearance. */
@RunWith(RobolectricTestRunner::class)
class E16TeamProfileTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        CompetitionSteps.loadConfig()
        CompetitionSteps.login(1, "Ana", "hash-ana")
    }

    @After fun tearDown() { server?.stop() }

    private fun open(): ActivityTeamProfile {
        // Only id and name are set; the captain and players the tests look for are loaded by the
        // screen itself.
        val team = Team().apply { id = 2; name = "Ana / Marta" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityTeamProfile::class.java).putExtra(ActivityTeamProfile.EXTRA_TEAM, team)
        return Robolectric.buildActivity(ActivityTeamProfile::class.java, intent).setup().get()
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test fun profileShowsCaptainAndPlayersAndAPlayerOpensTheirProfile() {
        val activity = open()
        val captain = activity.findViewById<TextView>(R.id.fragment_team_profile_captain_tv_name)
        assertTrue(waitUntil { captain.text.toString().contains("Garcia") })
        assertEquals("Ana / Marta", activity.findViewById<TextView>(R.id.fragment_team_profile_tv_name).text.toString())
        val players = activity.findViewById<ListView>(R.id.fragment_team_profile_lv_team_components)
        assertEquals(2, players.adapter.count)
        layOut(activity.window.decorView)
        // getChildAt(1) is the second laid-out row, which exists only after the layout above;
        // tapping it opens that player's profile.
        players.performItemClick(players.getChildAt(1), 1, 1)
        assertEquals(NewProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test fun theCaptainAddsAPlayerAndTheTeamKeepsHim() {
        val activity = open()
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.fragment_team_profile_captain_tv_name).text.contains("Garcia") })
        shadowOf(activity).clickMenuItem(R.id.menu_profile_update_team)
        // Runs what the menu click posted to the main thread, so the update form's views are in
        // place before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.fragment_team_profile_update_et_player_name).setText("ped")
        activity.findViewById<View>(R.id.fragment_team_profile_update_ib_search_player).performClick()
        val found = activity.findViewById<ListView>(R.id.fragment_team_profile_update_lv_suggested_players)
        // The search text "ped" must match exactly one suggested player, who is then picked and
        // saved.
        assertTrue(waitUntil { found.adapter.count == 1 })
        found.performItemClick(null, 0, 0)
        shadowOf(activity).clickMenuItem(R.id.menu_profile_update_save)
        // A function, not a value: each call fetches the team again, so every poll below sees the
        // server's current player list.
        val team = { CompetitionSteps.fetch<Team> { API.getTeamProfile("hash-ana", 2, it) } }
        assertTrue(waitUntil { team().players.any { it.player.name == "Pedro" } })
    }

    /** The team's appearances tab, loaded. */
    private fun appearances(activity: ActivityTeamProfile): ListView {
        activity.findViewById<View>(R.id.activity_team_profile_btn_matches).performClick()
        // Safe calls because the appearances views don't exist until the tab has switched in; the
        // competition name shows once the tab has loaded.
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.fragment_team_competition_appearances_tv_competition)?.text?.toString() == "Team Cup" })
        layOut(activity.window.decorView)
        return activity.findViewById(R.id.fragment_team_competition_appearances_list)
    }

    @Test fun appearancesShowTheClashAndATapOpensIt() {
        val activity = open()
        val list = appearances(activity)
        val texts = CompetitionSteps.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("2 - 1", "Luis", "Pedro", "Ana", "Marta")))
        // Rows after the header views start at headerViewsCount, so this taps the first
        // appearance; it carries clash 1 of league 11.
        list.performItemClick(list.getChildAt(list.headerViewsCount), list.headerViewsCount, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityClashDetails::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Clash>(ActivityClashDetails.EXTRA_CLASH)!!.id)
        assertEquals(11L, next.getParcelableExtra<League>(ActivityClashDetails.EXTRA_LEAGUE)!!.id)
    }

    @Test fun aResultEnteredInTheClashReachesItsAppearance() {
        // Match 7 is opened by its id alone, and the editor loads the rest of the match itself.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchDetailLeague::class.java)
            .putExtra(ActivityMatchDetailLeague.EXTRA_MATCH, Match().apply { id = 7 })   // the clash's third match, 6-2 6-4
        val editor = Robolectric.buildActivity(ActivityMatchDetailLeague::class.java, intent).setup().get()
        // The plus button becomes enabled once the match has loaded; the safe calls cover the time
        // before the editor's views exist.
        assertTrue(waitUntil { editor.findViewById<View>(R.id.fragment_match_editor_btn_set2_team2_plus)?.isEnabled == true })
        editor.findViewById<View>(R.id.fragment_match_editor_btn_set2_team2_plus).performClick()   // 6-5: still being played
        shadowOf(editor).clickMenuItem(R.id.menu_match_editor_save)
        assertTrue(waitUntil { editor.isFinishing })
        val activity = open()
        val texts = CompetitionSteps.texts(appearances(activity))
        // appearancesShowTheClashAndATapOpensIt expects this appearance at 2 - 1. With the third
        // match's second set now at 6-5, that set is no longer won, so one win drops off, giving 1
        // - 1 in the playing state.
        assertTrue(texts.toString(), texts.containsAll(listOf("1 - 1", activity.getString(R.string.generic_match_state_playing))))
    }
}
