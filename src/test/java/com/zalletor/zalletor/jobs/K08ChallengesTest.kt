package com.zalletor.zalletor.jobs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.fragments.EventInfoFragment
import com.zalletor.zalletor.StandInServer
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** K08: Social -> group -> Challenges tab -> "+": a challenge against a higher-ranked player; none without an opponent; in a challenge, one tap opens the partner list. */
@RunWith(RobolectricTestRunner::class)
class K08ChallengesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
    }

    @After fun tearDown() = server.stop()

    /** Social -> group 1, as the groups list opens it. */
    private fun openGroup() = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()

    /** Social -> group 1 (stored as the group screen stores it) -> Challenges tab -> "+". */
    private fun createChallengeScreen(): CreateMatchActivity {
        val group = openGroup()
        assertTrue(waitUntil { group.currentGroup != null })
        val create = Intent(app, CreateMatchActivity::class.java).putExtra("idGroup", 1).putExtra("isChallenge", true)
        return Robolectric.buildActivity(CreateMatchActivity::class.java, create).setup().get()
    }

    @Test fun playerChallengesTheOneRankedAboveHim() {
        // Luis, 2nd in the group's ranking, may challenge Ana (1st)
        SocialStart.reset(app, SocialStart.LUIS)
        server = StandInServer()
        val screen = createChallengeScreen()
        val picker = screen.findViewById<RecyclerView>(R.id.listPlayers)
        val panel = screen.findViewById<View>(R.id.pnlPickPlayer)
        // the "+" of the opponent's place opens the picker once the group's players are read
        assertTrue(waitUntil { if (panel.visibility != View.VISIBLE) screen.findViewById<View>(R.id.btnAddChallenged).performClick(); picker.childCount > 0 })
        assertEquals(listOf("Ana"), SocialStart.texts(picker))
        picker.getChildAt(0).performClick()
        // 3 June 2030 at 10:00, picked in the date and time dialogs
        screen.findViewById<View>(R.id.txtDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 5, 3); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        screen.findViewById<View>(R.id.txtTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(10, 0); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil(1) { false }   // (a dialog's button reaches its listener through the main looper)
        screen.findViewById<EditText>(R.id.txtAddress).setText("Pista 5, Calle Mayor 1")
        screen.findViewById<View>(R.id.ibCheck).performClick()
        assertTrue(waitUntil { screen.isFinishing })
        // the group's challenges, loaded again from the server, list it beside the other one
        SocialStart.reset(app, SocialStart.LUIS)
        val group = openGroup()
        group.findViewById<ViewPager>(R.id.viewPager).currentItem = group.TAB_CHALLENGES
        val list = { group.findViewById<RecyclerView>(R.id.listChallenges) }
        assertTrue(waitUntil { list()?.childCount == 2 })
        // its day (after the other's, 18 May) opened shows it, Luis ("You") against Ana
        assertTrue(waitUntil { if (list()!!.adapter!!.itemCount == 2) list()!!.getChildAt(1).performClick(); list()!!.adapter!!.itemCount > 2 })
        assertTrue(waitUntil { list()!!.findViewHolderForAdapterPosition(2) != null })
        val row = SocialStart.texts(list()!!.findViewHolderForAdapterPosition(2)!!.itemView)
        assertTrue(row.toString(), row.containsAll(listOf("03/06/2030", app.getString(R.string.you), "Ana")))
    }

    @Test fun challengeWithoutOpponentIsRefused() {
        SocialStart.reset(app, SocialStart.LUIS)
        server = StandInServer()
        val screen = createChallengeScreen()
        screen.findViewById<EditText>(R.id.txtAddress).setText("Pista 5, Calle Mayor 1")
        screen.findViewById<View>(R.id.ibCheck).performClick()
        assertEquals(app.getString(R.string.add_challenged_player_partner), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test fun oneTapOpensTheChallengePartnerList() {
        SocialStart.reset(app)   // Ana, alone in her team of the group's challenge (18 May)
        server = StandInServer()
        val group = openGroup()
        group.findViewById<ViewPager>(R.id.viewPager).currentItem = group.TAB_CHALLENGES
        val list = { group.findViewById<RecyclerView>(R.id.listChallenges) }
        assertTrue(waitUntil { if (list()?.adapter?.itemCount == 1) list()!!.getChildAt(0).performClick(); (list()?.adapter?.itemCount ?: 0) > 1 })
        assertTrue(waitUntil { list()!!.findViewHolderForAdapterPosition(1) != null })
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitUntil { shadowOf(group).peekNextStartedActivity() != null })
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        val info = { detail.supportFragmentManager.fragments.firstOrNull { it is EventInfoFragment } as EventInfoFragment? }
        assertTrue(waitUntil { info()?.eventEx?.event?.group?.playersGroup != null })
        // her partner's place: the group's one player not in the challenge is offered at once
        detail.findViewById<View>(R.id.ivPartner).performClick()
        assertTrue(waitUntil { detail.findViewById<View>(R.id.player_container).visibility == View.VISIBLE && detail.findViewById<RecyclerView>(R.id.rvPlayers).childCount == 1 })
    }

    @Test fun firstRankedPlayerHasNoOneToChallenge() {
        SocialStart.reset(app)   // Ana, 1st in the group's ranking
        server = StandInServer()
        val group = openGroup()
        assertTrue(waitUntil { group.currentGroup != null })
        group.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = group.TAB_CHALLENGES
        val add = { group.supportFragmentManager.fragments.firstOrNull { it is com.pm.rrss.fragments.GroupChallengesFragment }?.view?.findViewById<View>(R.id.btnAddMatch) }
        assertTrue(waitUntil { add() != null })
        add()!!.performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ranking_primer_puesto) })
        assertEquals(null, org.robolectric.Shadows.shadowOf(group).nextStartedActivity)
    }
}
