package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.fragments.EventInfoFragment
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * K07: a match's detail, opened as the group's matches list opens it (the result entered) or as the
 * public matches list (or a /social/{uuid} link) opens it.
 */
@RunWith(RobolectricTestRunner::class)
class K07MatchDetailTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
    }

    @After fun tearDown() = server.stop()

    private fun open(): EventDetailActivity = Robolectric.buildActivity(EventDetailActivity::class.java,
        Intent(app, EventDetailActivity::class.java).putExtra("eventId", 2).putExtra("isMessage", false)
            .putExtra("isMatchPublic", true).putExtra("uuid_match", "m-0002")).setup().get()

    private fun text(a: EventDetailActivity, id: Int) = a.findViewById<TextView>(id)?.text?.toString()

    /** The seed at [path] with each first text of group match 1 changed as [changes] say, written to a temp file. */
    private fun match1(path: String, vararg changes: Pair<String, String>): String {
        val seed = File(path).readText()
        val at = seed.indexOf("\"idMatchRSS\": 1,")
        val changed = changes.fold(seed.substring(at)) { m, (from, to) -> m.replaceFirst(from, to) }
        return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.substring(0, at) + changed) }.path
    }

    /** The seed with group match 1 confirmed (state 2), its result not yet entered. */
    private fun confirmedMatch() = match1("stubs/server/seed.json", "\"state\": 1," to "\"state\": 2,")

    /** The seed with group match 1 confirmed and Luis's team's proposed result 4-6 waiting for Ana's team. */
    private fun proposedResult() = match1(confirmedMatch(), "\"confirmedResultTeam2\": 0," to "\"confirmedResultTeam2\": 1,",
        "\"sets\": []," to "\"sets\": [{\"id\": 1, \"idMatch\": 1, \"numberSet\": 1, \"t1Set\": 4, \"t2Set\": 6}],")

    @Test fun playerEntersTheSetsOfTheResult() {
        server = StandInServer(confirmedMatch())
        val detail = openFromGroup()
        assertTrue(waitUntil { detail.findViewById<View>(R.id.btnShowSet)?.visibility == View.VISIBLE })
        detail.findViewById<View>(R.id.btnShowSet).performClick()
        val row = detail.findViewById<RecyclerView>(R.id.rvSet).getChildAt(0) as ViewGroup
        repeat(6) { row.getChildAt(3).performClick() }   // team 1 +
        repeat(4) { row.getChildAt(6).performClick() }   // team 2 +
        assertTrue(waitUntil { (row.getChildAt(2) as TextView).text.toString() == "6" })
        detail.findViewById<View>(R.id.btnConfirmSet).performClick()
        // the match, loaded again from the server as Luis, shows the set for his team to validate
        waitUntil(1) { false }
        SocialStart.reset(app, SocialStart.LUIS)
        val again = openFromGroup()
        assertTrue(waitUntil { text(again, R.id.tvVersus) == "6-4" && again.findViewById<View>(R.id.btnValidateSet)?.visibility == View.VISIBLE })
    }

    @Test fun playerValidatesTheResultTheOtherTeamProposed() {
        server = StandInServer(proposedResult())
        val detail = openFromGroup()
        val info = { detail.supportFragmentManager.fragments.firstOrNull { it is EventInfoFragment } as EventInfoFragment? }
        // the tap is taken once the match (with Ana confirmed in it) has finished loading into the screen
        assertTrue(waitUntil { detail.findViewById<View>(R.id.btnValidateSet)?.visibility == View.VISIBLE &&
            info()?.eventEx?.teamGroupPlayer?.any { it.idPlayer == 1 && it.confirmed == 1 } == true })
        detail.findViewById<View>(R.id.btnValidateSet).performClick()
        assertTrue(waitUntil { text(detail, R.id.tvStatus) == app.getString(R.string.played) })
        // the match, loaded again from the server, is played
        SocialStart.reset(app)
        val again = openFromGroup()
        assertTrue(waitUntil { text(again, R.id.tvStatus) == app.getString(R.string.played) })
        // and the group's ranking counts it: Luis's team won
        assertTrue(SocialStart.ask("matches-ranking-positions/", "idGroup=1").contains("[{\"name\":\"Luis Martin\",\"photoUrl\":\"\",\"played\":1,\"wins\":1"))
    }

    @Test fun adminDeletesAValidatedResult() {
        server = StandInServer(match1(proposedResult(), "\"state\": 2," to "\"state\": 3,"))   // the proposed result validated
        val detail = openFromGroup()
        assertTrue(waitUntil { detail.findViewById<View>(R.id.btnDeleteResult)?.isShown == true })
        detail.findViewById<View>(R.id.btnDeleteResult).performClick()
        val question = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.delete_match_result_msg), shadowOf(question).message.toString())
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { detail.findViewById<View>(R.id.btnDeleteResult).visibility == View.GONE })
        // the match, loaded again from the server, waits for its result: no sets, a result can be entered
        SocialStart.reset(app)
        val again = openFromGroup()
        assertTrue(waitUntil { again.findViewById<View>(R.id.btnShowSet)?.visibility == View.VISIBLE })
        assertTrue(SocialStart.ask("get-event/", "idMatchRSS=1").contains("\"sets\":[]"))
    }

    @Test fun publicMatchShowsItsClubCategoryAndPlayers() {
        server = StandInServer()
        val detail = open()
        assertTrue(waitUntil { text(detail, R.id.tvClub) == "Club Padel Centro" })
        assertEquals("1st Men", text(detail, R.id.tvCategory))
        assertTrue(waitUntil { text(detail, R.id.tvChallenged)!!.startsWith("Luis") })
        assertEquals(app.getString(R.string.you), text(detail, R.id.tvCurrentPlayer))
        assertEquals("19-05-2030", text(detail, R.id.txtDate))
        assertEquals("19:00", text(detail, R.id.txtTime))
    }

    @Test fun sharedTextCarriesTheMatchLink() {
        server = StandInServer()
        val detail = open()
        assertTrue(waitUntil { detail.eventEx != null })
        detail.findViewById<android.view.View>(R.id.toolbarShareButton).performClick()
        val chooser = shadowOf(detail).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://sportsclub.example/app-link/social/match/m-0002?lang="))
        assertTrue(text, text.contains("Club Padel Centro"))
    }

    companion object {
        /** Social -> group -> Matches tab -> the day -> the match, as the list opens it. */
        fun openFromGroup(): EventDetailActivity {
            val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity::class.java)
                .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
            group.findViewById<ViewPager>(R.id.viewPager).currentItem = group.TAB_MATCHES
            val list = { group.findViewById<RecyclerView>(R.id.listMatchs) }
            // the group's one day with a match (18 May); opened, it shows its match under it
            assertTrue(waitUntil { (list()?.childCount ?: 0) == 1 })
            // (a tap is taken once the days have finished loading)
            assertTrue(waitUntil { if (list()!!.adapter!!.itemCount == 1) list()!!.getChildAt(0).performClick(); list()!!.adapter!!.itemCount > 1 })
            assertTrue(waitUntil { list()!!.findViewHolderForAdapterPosition(1) != null })
            list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val started = shadowOf(group).nextStartedActivity
            assertEquals(1, started.getIntExtra("eventId", 0))
            return Robolectric.buildActivity(EventDetailActivity::class.java, started).setup().get()
        }
    }
}
