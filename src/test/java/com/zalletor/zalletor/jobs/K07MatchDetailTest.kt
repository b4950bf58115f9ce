package com.zalletor.zalletor.jobs

import android.content.Intent
import android.widget.TextView
import com.pm.rrss.R
import com.pm.rrss.activities.EventDetailActivity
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

/** K07: a match's detail, opened as the public matches list (or a /social/{uuid} link) opens it. */
@RunWith(RobolectricTestRunner::class)
class K07MatchDetailTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    private fun open(): EventDetailActivity = Robolectric.buildActivity(EventDetailActivity::class.java,
        Intent(app, EventDetailActivity::class.java).putExtra("eventId", 2).putExtra("isMessage", false)
            .putExtra("isMatchPublic", true).putExtra("uuid_match", "m-0002")).setup().get()

    private fun text(a: EventDetailActivity, id: Int) = a.findViewById<TextView>(id)?.text?.toString()

    @Test fun publicMatchShowsItsClubCategoryAndPlayers() {
        val detail = open()
        assertTrue(waitUntil { text(detail, R.id.tvClub) == "Club Padel Centro" })
        assertEquals("1st Men", text(detail, R.id.tvCategory))
        assertTrue(waitUntil { text(detail, R.id.tvChallenged)!!.startsWith("Luis") })
        assertEquals(app.getString(R.string.you), text(detail, R.id.tvCurrentPlayer))
        assertEquals("19-05-2025", text(detail, R.id.txtDate))
        assertEquals("19:00", text(detail, R.id.txtTime))
    }

    @Test fun sharedTextCarriesTheMatchLink() {
        val detail = open()
        assertTrue(waitUntil { detail.eventEx != null })
        detail.findViewById<android.view.View>(R.id.toolbarShareButton).performClick()
        val chooser = shadowOf(detail).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://sportsclub.example/app-link/social/match/m-0002?lang="))
        assertTrue(text, text.contains("Club Padel Centro"))
    }
}
