/*
 * Checks that notification preferences chosen on the settings screen, reached from the inbox menu,
 * are stored and shown again. A level is chosen through its row's dialog, moving to the schedule
 * page stores the levels, a tap on an hour in the expanded first group picks it, and backing out
 * stores the page. Reopening must show the same level tick and hour list, also after leaving
 * without changes. Other tests read a seeded user's stored preferences and check that the All row
 * clears single levels.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityNotificationSettings
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.adapter.listview.AdapterNotificationSchedule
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
class I02NotificationPreferencesTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        server = StandInServer()
        startProviders()
        mainApiAnswersOnMainThread()
        logInLuis()
    }

    @After fun tearDown() = server.stop()

    /**
     * The label's parent is taken as the row: clicks go to it and the tick icon is looked up
     * inside it.
     */
    private fun row(screen: Activity, name: String) = viewWithText(screen.window.decorView, name)!!.parent as View
    /**
     * A level counts as chosen when the tick icon in its row is visible.
     */
    private fun selected(screen: Activity, name: String) =
        row(screen, name).findViewById<View>(R.id.item_list_level_iv_selected).visibility == View.VISIBLE

    /**
     * Tapping a row opens a dialog whose all button picks that level for every match; the wait's
     * condition never holds, so it only lets the change apply.
     */
    private fun pickForAllMatches(screen: Activity, name: String) {
        row(screen, name).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_rankeable_level_btn_all).performClick()
        waitUntil(1) { false }
    }

    /** Notifications -> settings icon. */
    private fun open(): Activity {
        // Goes through the inbox menu as a user would; waiting for the Second level row means the
        // levels are drawn before the test reads them.
        val inbox = Robolectric.buildActivity(NewSectionsDetailActivity::class.java,
            Intent().putExtra(NewSectionsDetailActivity.targetSelectedKey, "FragmentMainNotifications")).setup().get()
        shadowOf(inbox).clickMenuItem(R.id.menu_main_notification_settings)
        val started = shadowOf(inbox).nextStartedActivity
        assertEquals(ActivityNotificationSettings::class.java.name, started.component?.className)
        return Robolectric.buildActivity(ActivityNotificationSettings::class.java, started).setup().get().also {
            assertTrue(waitUntil { viewWithText(it.window.decorView, "Second level") != null })
        }
    }

    /** Back out of the screen, which stores what its page shows; the store gets its moment. */
    private fun leave(screen: Activity) {
        screen.onBackPressed()
        waitUntil(2) { false }
    }

    private fun schedule(screen: Activity): ExpandableListView {
        // The schedule button swaps in the schedule fragment, so its list is polled for until it
        // exists.
        screen.findViewById<View>(R.id.activity_notification_settings_btn_schedule).performClick()
        assertTrue(waitUntil { screen.findViewById<View>(R.id.fragment_notification_settings_schedule_list) != null })
        return screen.findViewById(R.id.fragment_notification_settings_schedule_list)
    }

    /**
     * Reads the adapter's chosen hours, e.g. "Monday 10:00", instead of the rows.
     */
    private fun hours(list: ExpandableListView) = (list.expandableListAdapter as AdapterNotificationSchedule).scheduleSelectedAsList

    @Test fun chosenPreferencesComeBackWhenReopenedAndSurviveLeavingUnchanged() {
        var screen = open()
        assertTrue(selected(screen, "All")) // nothing chosen yet: all levels
        pickForAllMatches(screen, "Second level")
        val list = schedule(screen) // moving to the hours stores the levels
        // A list outside a window is not laid out; expanding the first group and then measuring
        // and laying it out creates its hour rows, without which viewWithText finds no 10:00.
        list.expandGroup(0); list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The first group is Monday, so this picks Monday 10:00.
        viewWithText(list, "10:00")!!.performClick()
        leave(screen)

        repeat(2) { // reopened; then left unchanged and reopened again
            screen = open()
            // The level picked earlier is ticked and All is not, since picking one level clears
            // All.
            assertTrue(selected(screen, "Second level"))
            assertEquals(false, selected(screen, "All"))
            assertEquals(listOf("Monday 10:00"), hours(schedule(screen)))
            leave(screen)
        }
    }

    @Test fun theSeedsStoredPreferencesShowTheirLevelAndHours() {
        // Switches to the seeded user whose stored preferences are the third level and Monday
        // 10:00.
        logInAna()
        val screen = open()
        assertTrue(selected(screen, "Third level"))
        assertEquals(listOf("Monday 10:00"), hours(schedule(screen)))
    }

    @Test fun choosingAllLevelsClearsTheSingleOnes() {
        var screen = open()
        pickForAllMatches(screen, "First level")
        assertEquals(false, selected(screen, "All"))
        // Picking All must untick the single level chosen before.
        row(screen, "All").performClick()
        waitUntil(1) { false }
        assertTrue(selected(screen, "All"))
        assertEquals(false, selected(screen, "First level"))
        leave(screen)
        screen = open() // reopened on all levels
        assertTrue(selected(screen, "All"))
        assertEquals(false, selected(screen, "First level"))
    }
}
