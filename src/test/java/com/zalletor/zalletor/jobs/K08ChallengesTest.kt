package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.GroupDetailActivity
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
import org.robolectric.shadows.ShadowToast

/** K08: Social -> group -> Challenges tab -> "+": a challenge against a higher-ranked player; none without an opponent. */
@RunWith(RobolectricTestRunner::class)
class K08ChallengesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
    }

    @After fun tearDown() = server.stop()

    /** Social -> group 1 (stored as the group screen stores it) -> Challenges tab -> "+". */
    private fun createChallengeScreen(): CreateMatchActivity {
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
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
        screen.findViewById<EditText>(R.id.txtAddress).setText("Pista 5, Calle Mayor 1")
        screen.findViewById<View>(R.id.ibCheck).performClick()
        assertTrue(waitUntil { screen.isFinishing })
        // the challenge is stored in the group, against Ana's place in it
        val stored = SocialStart.ask("get-challenges/", "idGroup=1")
        assertTrue(stored, stored.contains("\"idGroupRSSPlayer3\":1") && stored.contains("Pista 5, Calle Mayor 1"))
    }

    @Test fun challengeWithoutOpponentIsRefused() {
        SocialStart.reset(app)
        server = StandInServer()
        val screen = createChallengeScreen()
        waitUntil(2) { false }

        screen.findViewById<View>(R.id.ibCheck).performClick()
        assertEquals(app.getString(R.string.add_challenged_player_partner), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

    }
}
