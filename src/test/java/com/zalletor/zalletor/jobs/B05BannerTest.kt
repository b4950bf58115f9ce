/*
 * Robolectric tests of the advertisement banner on the clubs list. The banner appears once the
 * list's answer arrives, and a tap opens its destination in the browser. Its report dialog accepts
 * exactly one reason before sending. Each test first runs the splash until it starts its next
 * activity, then opens the clubs section host directly by its target key. A StandInServer runs for
 * every test and stops in tearDown.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.Switch
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class B05BannerTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        // Replies of the main API come on the main thread, where the screen's callbacks expect
        // them.
        mainApiAnswersOnMainThread()
    }

    @After fun tearDown() = server.stop()

    /** Settings -> Clubs: a list screen whose answer carries a banner. */
    private fun openClubs(): NewSectionsDetailActivity {
        // the start: the splash loads and stores the app's config, then Home -> Settings -> Clubs
        val splash = Robolectric.buildActivity(com.zalletor.zalletor.activity.ActivitySplash::class.java).setup().get()
        // The splash counts as done once it has queued its next activity; peek leaves that intent
        // on the queue.
        assertTrue(waitUntil { shadowOf(splash).peekNextStartedActivity() != null })
        return open()
    }

    /**
     * Builds the section host with the extra that selects the clubs fragment.
     */
    private fun open() = Robolectric.buildActivity(NewSectionsDetailActivity::class.java,
        Intent().putExtra(NewSectionsDetailActivity.targetSelectedKey, "FragmentMainClubs")).setup().get()

    @Test fun bannerShowsOpensItsDestinationAndIsReported() {
        logInAna()
        val clubs = openClubs()
        val banner = clubs.findViewById<View>(R.id.view_banner)
        // The banner becomes visible only after the answer carrying it has arrived, hence the
        // wait.
        assertTrue(waitUntil { banner.visibility == View.VISIBLE })

        banner.performClick()
        val browser = shadowOf(clubs).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://ads.example/racket-shop", browser.dataString) // an outside site gets no session hash

        clubs.findViewById<View>(R.id.view_banner_iv_report).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.dialog_report_advertisement_btn_report).performClick()
        // Reporting with no switch on shows this toast and keeps the dialog open.
        assertEquals("Tell us why you are reporting this.", ShadowToast.getTextOfLatestToast()) // no reason chosen
        assertTrue(dialog.isShowing)
        dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_not_interested).isChecked = true
        dialog.findViewById<View>(R.id.dialog_report_advertisement_btn_report).performClick()
        // The report goes to the server, and the toast only comes with its reply, so the check
        // waits.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "OK" }) // the server took the report
    }

    @Test fun theReportTakesOneReasonOnly() {
        logInAna()
        val clubs = openClubs()
        assertTrue(waitUntil { clubs.findViewById<View>(R.id.view_banner).visibility == View.VISIBLE })
        clubs.findViewById<View>(R.id.view_banner_iv_report).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val notInterested = dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_not_interested)
        val inappropriate = dialog.findViewById<Switch>(R.id.dialog_report_advertisement_sw_inadecuate)
        notInterested.isChecked = true
        inappropriate.isChecked = true
        // Turning the second reason on turns the first off, so at most one switch is on at a time.
        assertTrue(!notInterested.isChecked)
        dialog.findViewById<View>(R.id.dialog_report_advertisement_btn_cancel).performClick()
        // Cancel dismisses the dialog without sending anything.
        assertTrue(!dialog.isShowing)
    }
}
