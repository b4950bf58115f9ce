package com.zalletor.zalletor.jobs

import androidx.appcompat.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityMonitorEditAvailability
import com.zalletor.zalletor.activity.ActivityMonitorPanelControl
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.Monitor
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** G03: the monitor's control panel, opened from the monitor's own profile (edit action, EXTRA_MONITOR), as the monitor. */
@RunWith(RobolectricTestRunner::class)
class G03MonitorPanelTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a fresh server and whatever it
     * stored.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        server = StandInServer()
        // The saved User and the login id written next are both 3, so the stored login points at a
        // record that exists.
        User().apply { id = 3; hash = "hash-marta" }.save()
        SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(3L)
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // Waiting on a peek rather than a take leaves the splash's intent in the queue for the
        // drain below.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // generateSequence stops at the first null, so this empties the queue of started intents
        // and later reads of the next started activity see only what each test triggers.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
    }

    @After fun tearDown() = server.stop()

    /**
     * Each call builds and resumes a new panel activity, which is how the availability tests force
     * the list to be loaded again.
     */
    private fun openPanel(): ActivityMonitorPanelControl {
        val monitor = Monitor().apply { id = 1; name = "Marta"; surname = "Lopez"; me = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMonitorPanelControl::class.java)
            .putExtra(ActivityMonitorPanelControl.EXTRA_MONITOR, monitor)
        return Robolectric.buildActivity(ActivityMonitorPanelControl::class.java, intent).setup().get()
    }

    /**
     * Selecting the tab only queues the fragment switch; idling the main looper runs it, otherwise
     * the list id would not be found yet.
     */
    private fun availability(panel: ActivityMonitorPanelControl): ListView {
        panel.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.activity_monitor_panel_control_availability
        shadowOf(Looper.getMainLooper()).idle()
        return panel.findViewById(R.id.fragment_monitor_availability_list)
    }

    /**
     * Reads the adapter rather than the row views, so rows off screen are compared too; each
     * string is the item's toString, e.g. "18:00  60'  4" for start hour, minutes and players.
     */
    private fun items(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }

    @Test fun theScheduleListsTheHoursOfTheDayPicked() {
        val panel = openPanel()
        val list = panel.findViewById<ListView>(R.id.fragment_monitor_pc_schedule_list)
        // Opens the date picker from the day label, sets the date (DatePicker months are
        // zero-based) and confirms with the positive button, so the panel loads that day's hours.
        fun pick(day: Int) {
            panel.findViewById<View>(R.id.fragment_monitor_pc_schedule_tv_day).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 4, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pick(20)   // a Monday
        // One seeded slot that day, shown as 18:00, 60 minutes, 4 players.
        assertTrue(waitUntil { items(list) == listOf("18:00  60'  4") })
        pick(21)   // a Tuesday: no hours
        // An empty day must clear the list, not keep the previous day's row.
        assertTrue(waitUntil { list.adapter.count == 0 })
    }

    @Test fun aNewSlotIsListedUnderItsDay() {
        val panel = openPanel()
        val list = availability(panel)
        // Waiting for the single seeded slot first means the final list is the seed plus exactly
        // the slot added here.
        assertTrue(waitUntil { list.adapter.count == 1 })
        panel.findViewById<View>(R.id.fragment_monitor_availability_btn_add).performClick()
        // The add button only starts an intent; the editor is built from it by hand, so it
        // receives the same extras the panel passed.
        val editor = Robolectric.buildActivity(ActivityMonitorEditAvailability::class.java, shadowOf(panel).nextStartedActivity).setup().get()
        editor.findViewById<TextView>(R.id.activity_monitor_edit_availability_et_players).text = "5"
        // Chooses 90 minutes, the adult age, the starter level and Wednesday; the last click, on
        // the start hour, opens a time picker.
        for (id in listOf(R.id.activity_monitor_edit_availability_tb_duration_90, R.id.activity_monitor_edit_availability_tv_age_adulto,
                R.id.activity_monitor_edit_availability_tv_level_starter, R.id.activity_monitor_edit_availability_tb_wednesday,
                R.id.activity_monitor_edit_availability_tv_start_hour)) editor.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()   // the picker on screen
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The OK item is called directly, after the time picker has been set to 9:00 and
        // confirmed.
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_monitor_edit_availability_ok))
        // The latest toast is the failure message, so a refused save reports the app's reason
        // instead of a bare false.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil { editor.isFinishing })
        // A new panel loads the list again from the server, so the slot shows only if the save
        // reached it.
        val again = availability(openPanel())
        // Monday sorts before Wednesday, and 9:00 shows without a leading zero.
        assertTrue(waitUntil { items(again) == listOf("Monday  18:00  60'  4", "Wednesday  9:00  90'  5") })
    }

    @Test fun anAvailabilitySlotIsEditedAndSent() {
        val panel = openPanel()
        val list = availability(panel)
        assertTrue(waitUntil { list.adapter.count == 1 })
        // Tapping a row opens a choice dialog; its first entry starts the editor, as the class
        // check below asserts.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        choices.performItemClick(choices.adapter.getView(0, null, choices), 0, 0)
        val next = shadowOf(panel).nextStartedActivity
        assertEquals(ActivityMonitorEditAvailability::class.java.name, next.component?.className)
        val editor = Robolectric.buildActivity(ActivityMonitorEditAvailability::class.java, next).setup().get()
        val players = editor.findViewById<TextView>(R.id.activity_monitor_edit_availability_et_players)
        // The editor is filled from the chosen slot, so the seeded 4 players appear.
        assertEquals("4", players.text.toString())
        players.text = "6"
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_monitor_edit_availability_ok))
        assertTrue(waitUntil { editor.isFinishing })
        // The modified message shows the save was taken as an edit of the existing slot.
        assertEquals(editor.getString(R.string.availability_message_modified), ShadowToast.getTextOfLatestToast())
        val again = availability(openPanel())
        // Still one row after the reload: the slot was changed in place to 6 players, not added as
        // a second.
        assertTrue(waitUntil { items(again) == listOf("Monday  18:00  60'  6") })
    }

    @Test fun aNewSlotWithoutPlayersIsRefused() {
        // The editor is started directly with only a monitor id, so no slot is passed and the
        // players field is left empty.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMonitorEditAvailability::class.java)
            .putExtra(ActivityMonitorEditAvailability.EXTRA_MONITOR, Monitor().apply { id = 1 })
        val editor = Robolectric.buildActivity(ActivityMonitorEditAvailability::class.java, intent).setup().get()
        editor.onOptionsItemSelected(RoboMenuItem(R.id.menu_monitor_edit_availability_ok))
        // Saving with no players is stopped with the message about the number of students.
        assertEquals(editor.getString(R.string.availability_message_max_students), ShadowToast.getTextOfLatestToast())
    }
}
