package com.zalletor.zalletor.jobs

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityTutorialDetail
import com.zalletor.zalletor.activity.ActivityTutorialList
import com.zalletor.zalletor.activity.ActivityYouTubePlayer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J02VideoTutorialsTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        logInAna()
    }

    @After fun tearDown() = server.stop()

    @Test fun sectionThenLanguageThenTutorialPlaysItsVideo() {
        val list = Robolectric.buildActivity(ActivityTutorialList::class.java).setup().get()
        assertTrue(waitUntil { viewWithText(list.window.decorView, "Booking a court") != null })
        // The label itself may have no listener, so the click goes to its nearest ancestor that
        // has one.
        clickable(viewWithText(list.window.decorView, "Booking a court")!!).performClick()
        val languages = ShadowDialog.getLatestDialog().window!!.decorView   // the language dialog (material-dialogs)
        // Idling lets the dialog draw its language rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewWithText(languages, "Spanish") != null)
        clickable(viewWithText(languages, "English")!!).performClick()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(ActivityTutorialDetail::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(ActivityTutorialDetail::class.java, detailIntent).setup().get()
        assertTrue(waitUntil { viewWithText(detail.window.decorView, "How to book a court") != null })
        // The Spanish tutorial is not listed once English is chosen.
        assertEquals(null, viewWithText(detail.window.decorView, "Como reservar una pista"))
        (viewWithText(detail.window.decorView, "How to book a court")!!.parent as View).performClick()
        val playIntent = shadowOf(detail).nextStartedActivity
        assertEquals(ActivityYouTubePlayer::class.java.name, playIntent.component!!.className)

        val player = Robolectric.buildActivity(ActivityYouTubePlayer::class.java, playIntent).setup().get()
        // The player loads the tutorial's YouTube embed page in its WebView.
        assertEquals("https://www.youtube.com/embed/tutorial-book-1",
            shadowOf(player.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * Climbs the parents until one has a click listener; if none does, casting the top parent,
     * which is not a View, throws.
     */
    private fun clickable(v: View): View = if (v.hasOnClickListeners()) v else clickable(v.parent as View)
}
