package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.activities.PlayersPublicPrivateMatchActivity
import com.pm.rrss.data.dto.Contact
import com.pm.rrss.data.model.Player
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.firebaseWithToken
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * K13: private match detail -> an empty player slot: suggested players, one picked for the match; the organiser
 * accepts a player's request to join.
 */
@RunWith(RobolectricTestRunner::class)
class K13PrivateMatchPlayersTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
    }

    @After fun tearDown() {
        server.stop()
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
    }

    @Test fun suggestedPlayerIsPickedForTheMatch() {
        server = StandInServer()
        // as EventInfoFragment opens it for an empty slot of a private match (type 3)
        val screen = Robolectric.buildActivity(PlayersPublicPrivateMatchActivity::class.java,
            Intent(app, PlayersPublicPrivateMatchActivity::class.java).putExtra("eventId", 2).putExtra("uuid_match", "m-0002")).setup().get()
        val suggested = screen.findViewById<RecyclerView>(R.id.listSuggestion)
        assertTrue(waitUntil { suggested.childCount > 0 })
        // those not yet in the match: neither Ana (its organiser) nor Luis (playing)
        assertEquals(listOf("Marta", "Pedro"), (0 until suggested.childCount).map { SocialStart.texts(suggested.getChildAt(it)).first().take(5).trim() }.sorted())
        val marta = (0 until suggested.childCount).map { suggested.getChildAt(it) }.first { SocialStart.texts(it).any { t -> t.startsWith("Marta") } }
        marta.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_FIRST_USER + 11, shadowOf(screen).resultCode)
        assertEquals(3, (shadowOf(screen).resultIntent.getSerializableExtra("player") as Player).idPlayer)
    }

    @Test fun organiserAcceptsAJoinRequest() {
        // public match 2, organised by Ana, where Luis has asked to play (not yet confirmed)
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(File("stubs/server/seed.json").readText().replace(
            "\"idTeamGroupPlayer\": 42, \"idTeam\": 4, \"idGroupRssPlayer\": 2, \"idPlayer\": 2, \"confirmed\": 1",
            "\"idTeamGroupPlayer\": 42, \"idTeam\": 4, \"idGroupRssPlayer\": 2, \"idPlayer\": 2, \"confirmed\": 0"))
        server = StandInServer(seed.path)
        // the match detail, as the public matches list opens it
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, Intent(app, EventDetailActivity::class.java)
            .putExtra("eventId", 2).putExtra("isMatchPublic", true).putExtra("uuid_match", "m-0002")).setup().get()
        assertTrue(waitUntil { detail.findViewById<TextView>(R.id.tvChallenged)?.text?.startsWith("Luis") == true })
        val luis = detail.findViewById<View>(R.id.ivChallenged)
        luis.performClick()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf(app.getString(R.string.sign_out), app.getString(R.string.player_confirm)), menu.items.map { it.toString() })
        menu.clickOnItem(1)
        // Luis's slot no longer offers to confirm him, nor does it in the match loaded again from the server
        assertTrue(waitUntil { luis.performClick(); shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.size == 1 })
        SocialStart.reset(app)
        val again = Robolectric.buildActivity(EventDetailActivity::class.java, detail.intent).setup().get()
        assertTrue(waitUntil { again.findViewById<TextView>(R.id.tvChallenged)?.text?.startsWith("Luis") == true })
        again.findViewById<View>(R.id.ivChallenged).performClick()
        assertEquals(listOf(app.getString(R.string.sign_out)), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
    }

    @Test fun invitationToANewPrivateMatchNamesTheUser() {
        // Ana's first entry: her social user is the one add-user/ answers
        SocialStart.reset(app, userJson = null)
        firebaseWithToken("fcm-token-ana")
        server = StandInServer()
        val social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        assertTrue(waitUntil { social.premiumInfo != null })
        // Events -> "+": a new private match, its detail opened
        social.findViewById<ViewPager>(R.id.viewPager).currentItem = social.TAB_MYEVENTS
        val add = { SocialStart.eventsPage(social, "f0")?.view?.findViewById<View>(R.id.btnAddPrivateMatch) }
        assertTrue(waitUntil { add() != null })
        add()!!.performClick()
        assertTrue(waitUntil { shadowOf(social).peekNextStartedActivity() != null })
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, shadowOf(social).nextStartedActivity).setup().get()
        // an empty place of the other team -> the players screen, where a phone contact is picked
        assertTrue(waitUntil { detail.findViewById<View>(R.id.ivChallenged)?.performClick(); shadowOf(detail).peekNextStartedActivity() != null })
        val picker = shadowOf(detail).nextStartedActivity
        assertEquals(PlayersPublicPrivateMatchActivity::class.java.name, picker.component?.className)
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("player", Contact("Eva", "600000009")))
        // the invitation the share sheet sends names Ana
        assertTrue(waitUntil { shadowOf(detail).peekNextStartedActivity() != null })
        val text = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Ana invites you to a padel match on "))
    }
}
