/*
 * Tests the pulls list, which the section screen shows for target FragmentMainPulls after the
 * splash has run. setUp grants fine location and switches location services off, so the list is
 * requested without a position. openPulls assigns the shared section field, which each test then
 * reads for spinners, the empty message and started intents. The tests tap the single open pull,
 * then pick a city and a category with no pulls to reach the empty message.
 */
package com.zalletor.zalletor.jobs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.karumi.dexter.DexterActivity
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityPullDetails
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.NewSectionsDetailActivity
import com.zalletor.zalletor.model.Category
import com.zalletor.zalletor.model.City
import com.zalletor.zalletor.model.Pull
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

/** E18: the pulls list, the section screen with target FragmentMainPulls, after the launcher has loaded the config. */
@RunWith(RobolectricTestRunner::class)
class E18PullsTest {
    private lateinit var server: StandInServer
    /**
     * Set only by openPulls, so every test must call openPulls before touching section.
     */
    private lateinit var section: NewSectionsDetailActivity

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

    private fun openPulls(): AdapterView<*> {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // Not asserted: it only holds the test until the splash has started its next screen.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // Draining until null leaves no splash intent in the queue for the checks on section
        // below.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()   // what the launcher started
        val intent = Intent(RuntimeEnvironment.getApplication(), NewSectionsDetailActivity::class.java)
            .putExtra(NewSectionsDetailActivity.targetSelectedKey, "FragmentMainPulls")
        section = Robolectric.buildActivity(NewSectionsDetailActivity::class.java, intent).setup().get()
        // The location check may start DexterActivity; if the next started intent is that one, it
        // is built and set up. Any other intent read here is dropped.
        shadowOf(section).nextStartedActivity?.takeIf { it.component?.className == DexterActivity::class.java.name }
            ?.let { Robolectric.buildActivity(DexterActivity::class.java, it).setup() }
        return section.findViewById(R.id.fragment_main_pull_listview)
    }

    /**
     * Rows are built through adapter.getView, so the names are read without a layout pass.
     */
    private fun names(list: AdapterView<*>) = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.item_list_pull_tv_name).text.toString() }

    @Test fun theListShowsTheOpenPullsAndATapOpensOne() {
        val list = openPulls()
        assertTrue(waitUntil { list.adapter.count > 0 })
        // Exactly one open pull, Beginners clinic, whose tap passes the pull with id 1.
        assertEquals(listOf("Beginners clinic"), names(list))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val next = shadowOf(section).nextStartedActivity
        assertEquals(ActivityPullDetails::class.java.name, next.component?.className)
        assertEquals(1L, next.getParcelableExtra<Pull>("com.zalletor.zalletor.intent.EXTRA_PULL")!!.id)
    }

    @Test fun aRegionWithoutPullsShowsTheEmptyMessage() {
        val list = openPulls()
        // Lets the first load arrive before the city changes; the result is not asserted.
        waitUntil { list.adapter.count > 0 }
        val spinner = section.findViewById<Spinner>(R.id.fragment_main_pull_spinner_city)
        // first() throws if the city spinner lists no Madrid.
        spinner.setSelection((0 until spinner.count).first { (spinner.adapter.getItem(it) as City).name == "Madrid" })   // the clinic is in Valencia
        // Idling the main looper lets the spinner's selection callback run and the list reload for
        // the new city.
        shadowOf(Looper.getMainLooper()).idle()
        val empty = section.findViewById<TextView>(R.id.view_base_tv_empty_message)
        // The wait needs all three at once: no rows, the empty message visible, and the pulls
        // empty text.
        assertTrue(waitUntil { list.adapter.count == 0 && empty.visibility == View.VISIBLE && empty.text == section.getString(R.string.generic_pull_message_cero) })
    }

    @Test fun aCategoryWithoutPullsShowsTheEmptyMessage() {
        val list = openPulls()
        waitUntil { list.adapter.count > 0 }
        val spinner = section.findViewById<Spinner>(R.id.fragment_main_pull_spinner_category)
        // 1st Men holds no pull, so the same empty state as for a city without pulls is expected.
        spinner.setSelection((0 until spinner.count).first { (spinner.adapter.getItem(it) as Category).name == "1st Men" })
        shadowOf(Looper.getMainLooper()).idle()
        val empty = section.findViewById<TextView>(R.id.view_base_tv_empty_message)
        assertTrue(waitUntil { list.adapter.count == 0 && empty.visibility == View.VISIBLE && empty.text == section.getString(R.string.generic_pull_message_cero) })
    }
}
