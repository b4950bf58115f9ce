package com.zalletor.zalletor.jobs

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.pm.rrss.R
import com.pm.rrss.activities.AddGroupActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.firebaseWithToken
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** K01: the Home card "my-groups" tells the user's unread messages and opens the social module with the user's uuid (pmId). */
@RunWith(RobolectricTestRunner::class)
class K01SocialEntryTest {
    private var server: StandInServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() = startProviders()

    @After fun tearDown() {
        server?.stop()
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
    }

    /** As HomeFragment starts it for the card "my-groups". */
    private fun open() = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
        Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()

    private fun prefs() = app.getSharedPreferences("rrss", Context.MODE_PRIVATE)

    /** The seed with other messages in Ana's group: two by Marta and Luis's, not read by her; one of hers; one she read. */
    private fun seedWithMessages(): String {
        fun message(id: String, by: Int, readers: String) = """  {"id": "$id", "textmessage": "Text $id", "createAt": "2030-01-01 10:0$id:00", """ +
            """"idgroup": 1, "type": 1, "status": 2, "readers": $readers, "player": {"uuid": "", "idPlayer": $by}},""" + "\n"
        val seed = File("stubs/server/seed.json").readText().replace(" \"messages\": [\n", " \"messages\": [\n" +
            message("1", 3, "[3]") + message("2", 3, "[3, 2]") + message("3", 1, "[1]") + message("4", 2, "[2, 1]"))
        return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed) }.path
    }

    @Test fun homeCardTellsTheUnreadMessagesAndOpensTheModule() {
        SocialStart.reset(app)
        server = StandInServer(seedWithMessages())
        mainApiAnswersOnMainThread()
        logInAna()
        val home = homeFromStart()
        val cards = home.findViewById<RecyclerView>(com.zalletor.zalletor.R.id.list)
        val subtitle = { n: Int -> cards.findViewHolderForAdapterPosition(n)?.itemView?.findViewById<TextView>(com.zalletor.zalletor.R.id.tv_subtitle)?.text.toString() }
        // Home's first card carries the social line: Ana has 3 unread messages (Marta's two and Luis's)
        assertTrue(waitUntil { subtitle(0).startsWith("3 ") })
        // the card "My groups" opens the module with Ana's uuid
        cards.scrollToPosition(4)
        assertTrue(waitUntil { cards.findViewHolderForAdapterPosition(4) != null })
        cards.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val entry = shadowOf(home).nextStartedActivity
        assertEquals(MainRRSSSocialActivity::class.java.name, entry.component?.className)
        assertEquals("u-ana-0001", entry.getStringExtra("pmId"))
    }

    @Test fun entryLoadsPremiumInfoSendsTheLanguageAndShowsTheTabs() {
        // the social user as the module's first entry cached it (see firstEntryCreatesTheSocialUserWithThePushToken)
        SocialStart.reset(app)
        server = StandInServer()
        val social = open()
        assertTrue(waitUntil { social.premiumInfo != null })
        assertEquals(1, social.premiumInfo!!.groupsLeft)
        assertEquals("u-ana-0001", prefs().getString("pmId", ""))
        assertEquals(View.GONE, social.findViewById<View>(R.id.progressBarRRSS).visibility)
        assertEquals("Groups", social.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        val tabs = social.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Chats", "Events"), (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvLabel).text.toString() })
        // the device language reached the server for Ana
        val lang = java.util.Locale.getDefault().language
        assertTrue(waitUntil { SocialStart.ask("add-user/", "uuid=u-ana-0001").contains("\"languageCode\":\"$lang\"") })
    }

    @Test fun firstEntryCreatesTheSocialUserWithThePushToken() {
        SocialStart.reset(app, userJson = null)
        firebaseWithToken("fcm-token-ana")
        server = StandInServer()
        val social = open()
        // add-user/ answered with Ana's social user: cached, and the module goes on with it
        assertTrue(waitUntil { social.premiumInfo != null })
        val user = org.json.JSONObject(prefs().getString("user_json", "")!!)
        assertEquals("1", user.getString("idPlayer"))
        assertEquals("u-ana-0001", user.getString("playerUuid"))
        assertFalse(social.isFinishing)
    }

    @Test fun withoutPushTokenNorStoredUserTheModuleCloses() {
        SocialStart.reset(app, userJson = null)
        server = StandInServer()
        val social = open()
        assertTrue(waitUntil { social.isFinishing })
    }

    @Test fun groupButtonOpensCreationWhileGroupsAreLeft() {
        SocialStart.reset(app)
        server = StandInServer()
        val social = open()
        assertTrue(waitUntil { social.premiumInfo != null })   // the button's rule is set once the premium info is in
        social.findViewById<View>(R.id.btnAction).performClick()
        assertEquals(AddGroupActivity::class.java.name, shadowOf(social).nextStartedActivity?.component?.className)
    }

    @Test fun freeUserWithNoGroupsLeftIsToldToBePremium() {
        SocialStart.reset(app)
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(File("stubs/server/seed.json").readText().replace(
            "\"idPlayer\": 1, \"isPremium\": 0, \"groupsLeft\": 1", "\"idPlayer\": 1, \"isPremium\": 0, \"groupsLeft\": 0"))
        server = StandInServer(seed.path)
        val social = open()
        assertTrue(waitUntil { social.premiumInfo != null })   // the button's rule is set once the premium info is in
        social.findViewById<View>(R.id.btnAction).performClick()
        assertNull(shadowOf(social).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(SocialStart.texts(dialog.window!!.decorView).contains(app.getString(R.string.should_be_premium_message)))
    }
}
