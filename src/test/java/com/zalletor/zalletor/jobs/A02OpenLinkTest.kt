package com.zalletor.zalletor.jobs

import android.content.Intent
import android.net.Uri
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.model.User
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

/** A02: a shared app-link or a tapped notification opens the app on its target screen, over home. */
@RunWith(RobolectricTestRunner::class)
class A02OpenLinkTest {
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    private fun loggedIn() {
        // This uuid is what the social push test expects to be passed on as the UUID extra.
        User().apply { id = 1; name = "Ana"; hash = "hash-ana"; uuid = "u-ana-0001" }.save()
        SharedPreferences(app).setUserLogin(true).setUserLoginId(1L)
    }

    /** Starts the launcher with [intent] and returns the screens it opens, in the order it opens them. */
    private fun screensOpenedBy(intent: Intent): List<Intent> {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, intent).setup().get()
        assertTrue(waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        // generateSequence stops at the first null, so this takes every screen queued so far;
        // reversing puts home before the tournament screen.
        return generateSequence { shadowOf(splash).nextStartedActivity }.toList().reversed()   // the shadow gives the latest first
    }

    @Test fun tournamentLinkOpensTheTournamentOverHome() {
        loggedIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courts.example/app-link/tournament/7"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Android hands the link to the app's launcher, as its manifest asks
        assertEquals(ActivitySplash::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setClass pins the intent to the launcher, as the resolve check showed Android would,
        // while the link's data and category stay on it.
        val opened = screensOpenedBy(link.setClass(app, ActivitySplash::class.java))
        assertEquals(listOf(HomeActivity::class.java.name, ActivityTournamentDetails::class.java.name),
            opened.map { it.component?.className })
        // The 7 at the end of the link path must come back as the id of the Competition extra on
        // the second screen.
        assertEquals(7L, opened[1].getParcelableExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT")!!.id)
    }

    @Test fun socialMatchLinkOpensThePublicMatch() {
        loggedIn()
        // The query string must not end up in the match id: only e-42 is expected as uuid_match.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courts.example/app-link/social/match/e-42?from=share"))
        val target = screensOpenedBy(link.setClass(app, ActivitySplash::class.java)).last()
        assertEquals(EventDetailActivity::class.java.name, target.component?.className)
        assertEquals("e-42", target.getStringExtra("uuid_match"))
        assertTrue(target.getBooleanExtra("isMatchPublic", false))
    }

    @Test fun pushWithClickActionOpensItsScreen() {
        loggedIn()
        // The push payload is a JSON string in the custom extra; the target screen must receive it
        // with the competition id still inside.
        val push = Intent(app, ActivitySplash::class.java)
            .putExtra("custom", """{"click_action":"new_competition","competition_id":"7"}""")
        val target = screensOpenedBy(push).last()
        assertEquals(ActivityTournamentDetails::class.java.name, target.component?.className)
        assertTrue(target.getStringExtra("custom")!!.contains("\"competition_id\":\"7\""))
    }

    @Test fun socialPushOpensTheGroupAsTheStoredUser() {
        loggedIn()
        // All values are strings; the target must receive them renamed, idgroup as idGroup and
        // idmatchrss as eventId, plus the stored user's uuid and the message flag.
        val push = Intent(app, ActivitySplash::class.java)
            .putExtra("idgroup", "g-1").putExtra("idmatchrss", "5").putExtra("type", "1")
        val target = screensOpenedBy(push).last()
        assertEquals(MainRRSSSocialActivity::class.java.name, target.component?.className)
        assertEquals("u-ana-0001", target.getStringExtra("UUID"))
        assertEquals("g-1", target.getStringExtra("idGroup"))
        assertEquals("5", target.getStringExtra("eventId"))
        assertTrue(target.getBooleanExtra("isMessage", false))
    }

    @Test fun linkWithoutLoginOrGuestOnlyOpensLogin() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courts.example/app-link/tournament/7"))
        val opened = screensOpenedBy(link.setClass(app, ActivitySplash::class.java))
        // With no stored login, login is the only screen started, so the tournament screen never
        // follows.
        assertEquals(listOf(ActivityLogin::class.java.name), opened.map { it.component?.className })
    }
}
