package com.zalletor.zalletor.jobs

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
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

/** K01: the Home card "my-groups" opens the social module with the user's uuid (pmId). */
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
        assertTrue(waitUntil { social.findViewById<View>(R.id.progressBarRRSS).visibility == View.GONE })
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
        assertTrue(waitUntil { social.findViewById<View>(R.id.progressBarRRSS).visibility == View.GONE })
        social.findViewById<View>(R.id.btnAction).performClick()
        assertNull(shadowOf(social).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(SocialStart.texts(dialog.window!!.decorView).contains(app.getString(R.string.should_be_premium_message)))
    }
}
