/*
 * Tests the Monitors tab of HomeActivity. setUp grants fine location but turns location services
 * off, so the list is requested without a position. openMonitors logs in, starts the home, selects
 * the tab, and builds Dexter's permission screen if one was started so the permission check can
 * finish. Rows are read through adapter.getView, not laid-out children, so every item counts
 * whatever the screen height.
 */
package com.zalletor.zalletor.jobs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.widget.ListView
import android.widget.TextView
import com.karumi.dexter.DexterActivity
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.activity.ActivityMonitorFilters
import com.zalletor.zalletor.activity.ActivityMonitorProfile
import com.zalletor.zalletor.fragment.FragmentMainMonitors
import com.zalletor.zalletor.model.Monitor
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

/** G01: the monitors list, reached from the home's bottom-nav "Monitors" after the launcher has loaded the config. */
@RunWith(RobolectricTestRunner::class)
class G01MonitorsTest {
    private lateinit var server: StandInServer
    /**
     * main and monitors are set only by openMonitors, so each test must call it before using them.
     */
    private lateinit var main: HomeActivity
    private lateinit var monitors: FragmentMainMonitors

    @Before fun setUp() {
        startProviders()
        mainApiAnswersOnMainThread()
        server = StandInServer()
        // location allowed, location services off: the list is asked for without a position
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
    }

    @After fun tearDown() = server.stop()

    private fun openMonitors() {
        logInAna()
        main = homeFromStart()
        // The cast throws ClassCastException if the tab yields a different fragment.
        monitors = homeTab(main, R.id.fragmentMainMonitors) as FragmentMainMonitors   // as the user taps it
        // the permission check runs in Dexter's own screen, which Android would start
        started().firstOrNull { it.component?.className == DexterActivity::class.java.name }
            ?.let { Robolectric.buildActivity(DexterActivity::class.java, it).setup() }
    }

    private fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    private fun list() = monitors.requireView().findViewById<ListView>(R.id.fragment_main_monitors_list)

    /**
     * getView with no recycled view inflates a new row for each position, which is enough for
     * reading its text.
     */
    private fun names() = list().let { l -> (0 until l.adapter.count).map { l.adapter.getView(it, null, l).findViewById<TextView>(R.id.item_list_monitor_tv_name).text.toString() } }

    @Test fun theListShowsTheMonitorsWithTheirCategory() {
        openMonitors()
        assertTrue(waitUntil { list().adapter.count > 0 })
        assertEquals(listOf("Marta Lopez"), names())
        val row = list().adapter.getView(0, null, list())
        assertEquals("1st Women", row.findViewById<TextView>(R.id.item_list_monitor_tv_category).text.toString())
    }

    @Test fun tappingAMonitorOpensItsProfile() {
        openMonitors()
        waitUntil { list().adapter.count > 0 }
        // performItemClick with position 0 runs the list's item click handler like a tap. The home
        // activity records the start, so it is read from main.
        list().performItemClick(list().adapter.getView(0, null, list()), 0, 0)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ActivityMonitorProfile::class.java.name, next.component?.className)
        // Marta's row must pass the monitor with id 1.
        assertEquals(1L, next.getParcelableExtra<Monitor>("com.zalletor.zalletor.intent.EXTRA_MONITOR")!!.id)
    }

    @Test fun theFilterScreenGetsTheCurrentFiltersAndItsAnswerReloadsTheList() {
        openMonitors()
        waitUntil { list().adapter.count > 0 }
        monitors.onOptionsItemSelected(RoboMenuItem(R.id.menu_monitors_filters))
        val filters = shadowOf(main).nextStartedActivity
        assertEquals(ActivityMonitorFilters::class.java.name, filters.component?.className)
        // Before any filtering, the filter screen gets levels 1, 2 and 3.
        assertEquals(arrayListOf(1, 2, 3), filters.getIntegerArrayListExtra("com.zalletor.zalletor.intent.EXTRA_LEVELS"))
        // the filter screen answers: only level 1, city Madrid (one of Marta's clubs), then Lisbon (none of hers)
        fun filter(level: Int, city: Long) = monitors.onActivityResult(321, Activity.RESULT_OK, Intent()
            .putIntegerArrayListExtra("com.zalletor.zalletor.intent.RESULT_LEVELS", arrayListOf(level))
            .putIntegerArrayListExtra("com.zalletor.zalletor.intent.RESULT_AGES", arrayListOf(3, 2, 1))
            .putExtra("com.zalletor.zalletor.intent.RESULT_CITY", city))
        filter(1, 2L)
        val labels = monitors.requireView().findViewById<android.widget.GridView>(R.id.fragment_main_monitors_grid_filter)
        // One wait covers three entries in the label grid and at least one row in the list, so it
        // ends only once both have refreshed after the first answer.
        assertTrue(waitUntil { labels.adapter != null && labels.adapter.count == 3 && list().adapter.count > 0 })
        filter(1, 3L)
        // With city 3 the list must empty; the next call returns to city 2 but asks for level 2,
        // which also leaves no rows.
        assertTrue(waitUntil { list().adapter.count == 0 })
        filter(2, 2L)   // Marta teaches level 1 only
        assertTrue(waitUntil { list().adapter.count == 0 })
    }
}
