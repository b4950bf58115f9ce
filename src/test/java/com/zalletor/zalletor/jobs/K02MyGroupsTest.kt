/*
 * Runs the social module's Groups tab against a fresh StandInServer for each test, with the seed's
 * groups. setUp opens MainRRSSSocialActivity for the user "u-ana-0001" and waits until both seed
 * groups are laid out, so every test starts from a filled list. The rows and row helpers read only
 * the RecyclerView's laid-out children, through the social activity most recently opened. The
 * invitation tests tap a row, answer the AlertDialog it shows, then open the tab again to read the
 * result back from the server. The last test swaps the main thread's uncaught-exception handler to
 * catch crashes that come after the screen is destroyed.
 */
package com.zalletor.zalletor.jobs

import android.content.DialogInterface
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** K02: Social -> Groups tab: the user's groups, the search, an invitation accepted or declined, a group opened. */
@RunWith(RobolectricTestRunner::class)
class K02MyGroupsTest {
    /**
     * Created in setUp and stopped in tearDown; if setUp throws before assigning it, tearDown
     * fails with an uninitialized lateinit.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reassigned by every call to open, so list, rows and row always read the last activity
     * opened.
     */
    private lateinit var social: MainRRSSSocialActivity
    /**
     * A getter rather than a stored view, so it follows social after open replaces it.
     */
    private val list get() = social.findViewById<RecyclerView>(R.id.listGroups)

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
        // Two is the seed's group count for this user; the tests rely on both groups being on
        // screen.
        open(2)
    }

    /** Social's Groups tab, once it lists [groups] groups. */
    private fun open(groups: Int) {
        social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        // All three conditions are needed: the adapter can hold the items before the RecyclerView
        // has laid them out, and rows only sees laid-out children.
        assertTrue(waitUntil { social.premiumInfo != null && list.adapter?.itemCount == groups && rows().size == groups })
    }

    @After fun tearDown() = server.stop()

    /**
     * Only children that are laid out are included; an item scrolled off screen would be missing.
     */
    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * The first row whose texts hold the name wins; if no row matches, first throws
     * NoSuchElementException.
     */
    private fun row(name: String) = rows().first { SocialStart.texts(it).contains(name) }

    @Test fun groupsAreListedAndOneOpensItsDetail() {
        // Compared as a set so that the server's order of groups does not matter; each row's first
        // text is taken as the group's name.
        assertEquals(setOf("Sunday players", "Office league"), rows().map { SocialStart.texts(it).first() }.toSet())
        // Sunday players: Luis's last message, how long ago it came, and Ana's unread count
        val sunday = SocialStart.texts(row("Sunday players"))
        // The row's texts are passed as the failure message so that a mismatch shows what the row
        // held.
        assertTrue(sunday.toString(), sunday.containsAll(listOf("Who plays on Sunday?", "1")) && sunday.any { it.endsWith(" d") })
        row("Sunday players").performClick()
        val next = shadowOf(social).nextStartedActivity
        assertEquals(GroupDetailActivity::class.java.name, next.component?.className)
        // Reading with a default of 0 makes a missing extra fail the check rather than throw.
        assertEquals(1, next.getIntExtra("idGroup", 0))
    }

    @Test fun searchIgnoresCaseAndAccents() {
        val search = social.findViewById<EditText>(R.id.etSearch)
        // "ÓFFICE" differs from "Office league" in both case and accent, so it matches only when
        // the search folds both.
        search.setText("ÓFFICE")
        // Sends the keyboard's search action; the test needs this step as well as setText before
        // the list shrinks.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitUntil { list.adapter?.itemCount == 1 && rows().size == 1 })
        assertEquals("Office league", SocialStart.texts(rows().single()).first())
    }

    /**
     * In the seed, "Office league" is an invitation, so a tap shows a dialog naming it instead of
     * opening the group; the dialog button passed in answers it.
     */
    private fun answerInvitation(button: Int) {
        row("Office league").performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(SocialStart.texts(dialog.window!!.decorView).any { it.contains("Office league") })
        dialog.getButton(button).performClick()
    }

    @Test fun acceptedInvitationIsSentAndOpensTheGroup() {
        answerInvitation(DialogInterface.BUTTON_POSITIVE)
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can read it
        // on the next line.
        assertTrue(waitUntil { shadowOf(social).peekNextStartedActivity() != null })
        assertEquals(2, shadowOf(social).nextStartedActivity.getIntExtra("idGroup", 0))
        // the groups, loaded again from the server, show Ana as a member: a tap opens the group, no invitation
        SocialStart.reset(app)
        // SocialStart.reset runs first and the same server keeps its state, so the reloaded list
        // shows the accepted membership.
        open(2)
        // The click is repeated inside the wait until a start is recorded; while no listener is
        // set, performClick returns false and the wait goes on.
        assertTrue(waitUntil { row("Office league").performClick() && shadowOf(social).peekNextStartedActivity() != null })
        assertEquals(2, shadowOf(social).nextStartedActivity.getIntExtra("idGroup", 0))
    }

    @Test fun declinedInvitationIsSentAndStaysHere() {
        answerInvitation(DialogInterface.BUTTON_NEGATIVE)
        // The condition never holds, so the call only lets its time run out for the decline to be
        // sent; its result is ignored.
        waitUntil(1) { false }
        assertEquals(null, shadowOf(social).nextStartedActivity)
        // Ana's groups, loaded again, no longer hold it
        open(1)
        assertEquals("Sunday players", SocialStart.texts(rows().single()).first())
    }

    @Test fun leavingSocialWithinHalfASecondOfOpeningItIsSafe() {
        val errors = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        // Exceptions thrown on the main thread while the looper idles land in errors instead of
        // ending the test early.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors += e }
        try {
            Robolectric.buildActivity(MainRRSSSocialActivity::class.java, Intent(app, MainRRSSSocialActivity::class.java)
                .putExtra("pmId", "u-ana-0001")).setup().pause().stop().destroy()
            // Idling 600 ms runs past the 500 ms delay, so any delayed work reaches the destroyed
            // activity.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)   // the search box's focus comes back after 500 ms
        } finally {
            // Restored in finally so that later tests on this thread keep the handler they had.
            main.uncaughtExceptionHandler = before
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
