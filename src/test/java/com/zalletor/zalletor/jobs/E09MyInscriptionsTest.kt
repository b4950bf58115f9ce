/*
 * Opens the inscriptions tab of NewSectionsDetailActivity through open, which waits for the two
 * seeded groups and lays out the ExpandableListView so getChildAt finds rows. Each test logs in
 * Ana and then taps one of three things: a row, its card button, or the cancel button shown in
 * delete mode. Tests answer dialogs with CompetitionSteps.acceptDialog and check the next started
 * activity or the latest toast. The server is created in setUp and stopped in tearDown, unless the
 * last test has already stopped it and cleared the field to check the error toast.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityTournamentDetails
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.fragment.FragmentMainInscriptionsTab
import com.zalletor.zalletor.model.Competition
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityPayReservation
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
import org.robolectric.shadows.ShadowToast

/** E09: the home card "inscriptions" lists my inscriptions; a row opens its competition; pay a pending one by card; delete mode cancels one. */
@RunWith(RobolectricTestRunner::class)
class E09MyInscriptionsTest {
    /**
     * Set to null when a test stops it early, so tearDown does not stop it a second time.
     */
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        server = StandInServer()
        // No user is logged in here; each test logs Ana in before opening the list.
        CompetitionSteps.loadConfig()
    }

    @After fun tearDown() { server?.stop() }

    /**
     * Returns the activity and its list after the two groups have loaded and the list has been
     * laid out.
     */
    private fun open(): Pair<NewSectionsDetailActivity, ExpandableListView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, FragmentMainInscriptionsTab::class.simpleName)
        // The tab is chosen by the simple name of FragmentMainInscriptionsTab in the intent extra.
        val activity = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ExpandableListView>(R.id.fragment_main_inscriptions_list)
        assertTrue(waitUntil { list.expandableListAdapter?.groupCount == 2 })   // Spring Open; the pull whose wait list holds Ana
        // The raw 1080 and 1920 act as MeasureSpecs with mode UNSPECIFIED, since their top two
        // bits are zero; layout then fixes the list at 1080 by 1920 so its rows are created.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    @Test fun myInscriptionsShowAndATapOpensTheTournament() {
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val (activity, list) = open()
        val texts = CompetitionSteps.texts(list)
        // Expects the tournament, the club, the partner's full name, the category and the pending
        // label.
        assertTrue(texts.toString(), texts.containsAll(listOf("Spring Open", "Club Padel Centro", "Marta Lopez", "1st Women", activity.getString(R.string.pending))))

        // Taps the tournament container inside the list's second child view.
        list.getChildAt(1).findViewById<View>(R.id.item_list_inscription_tournament_ll_container).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityTournamentDetails::class.java.name, next.component?.className)
        // The started intent must carry a Competition with id 1 under the tournament extra key.
        assertEquals(1L, next.getParcelableExtra<Competition>("com.zalletor.zalletor.intent.EXTRA_TOURNAMENT")!!.id)
    }

    @Test fun payPendingByCardOpensThePaymentPage() {
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val (activity, list) = open()
        list.getChildAt(1).findViewById<View>(R.id.item_list_inscription_credit_card).performClick()
        CompetitionSteps.acceptDialog()   // pay with card? yes
        CompetitionSteps.acceptDialog()   // club member? yes
        // Waits for the start because it comes only after the server answers; peek leaves the
        // intent queued for the next line.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityPayReservation::class.java.name, next.component?.className)
        assertFalse(next.getStringExtra(ActivityPayReservation.EXTRA_URL).isNullOrBlank())   // the page the server gives for this order
    }

    @Test fun deleteModeCancelsAnInscription() {
        CompetitionSteps.login(1, "Ana", "hash-ana")
        val (activity, list) = open()
        // Switches the list into delete mode through its options menu item.
        shadowOf(activity).clickMenuItem(R.id.menu_main_inscriptions_cancel)
        // Lays the list out again, so the rows rebuilt for delete mode exist before getChildAt.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val cancel = list.getChildAt(3).findViewById<View>(R.id.item_list_inscription_pull_ll_cancel)   // the pull's row
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        CompetitionSteps.acceptDialog()
        val removed = activity.getString(R.string.inscriptions_message_removed)
        // Success shows the removed toast, and the list is then read again down to a single group.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == removed })
        assertTrue(waitUntil { list.expandableListAdapter.groupCount == 1 })   // the list read again: the pull is gone
    }

    @Test fun unreachableServerSaysTryLater() {
        CompetitionSteps.login(1, "Ana", "hash-ana")
        // The server goes before the activity opens, so the list's first load fails.
        server!!.stop(); server = null
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, FragmentMainInscriptionsTab::class.simpleName)
        Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup()
        // The generic try-later string must become the latest toast.
        val later = RuntimeEnvironment.getApplication().getString(R.string.generic_trying_latter)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == later })
    }
}
