package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.pm.rrss.R
import com.pm.rrss.activities.FilterEventActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.fragments.EventsHomeFragment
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

/** K11: Social -> Events tab -> open matches: the public matches by day, and their filter screen. */
@RunWith(RobolectricTestRunner::class)
class K11PublicMatchesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun openMatchesAreListedByDayAndFiltered() {
        val social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        social.findViewById<ViewPager>(R.id.viewPager).currentItem = social.TAB_MYEVENTS
        val pager2 = { social.supportFragmentManager.fragments.filterIsInstance<EventsHomeFragment>().firstOrNull()?.view?.findViewById<ViewPager2>(R.id.viewPager) }
        assertTrue(waitUntil { pager2() != null })
        pager2()!!.currentItem = 1
        val page = { social.supportFragmentManager.findFragmentByTag("f1") as Fragment? }
        val list = { page()?.view?.findViewById<RecyclerView>(R.id.listMyEvents) }
        assertTrue(waitUntil { (list()?.childCount ?: 0) >= 1 })
        assertTrue(SocialStart.texts(list()!!).toString(), SocialStart.texts(list()!!).any { it.contains("2025") })

        // the page's filter button (first of its top row)
        ((page()!!.view as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        val filter = shadowOf(social).nextStartedActivity
        assertEquals(FilterEventActivity::class.java.name, filter.component?.className)
        assertEquals(4, filter.getIntExtra("typeEvent", 0))
        val screen = Robolectric.buildActivity(FilterEventActivity::class.java, filter).setup().get()
        assertTrue(waitUntil { SocialStart.texts(screen).any { it == "Spain" } })
    }
}
