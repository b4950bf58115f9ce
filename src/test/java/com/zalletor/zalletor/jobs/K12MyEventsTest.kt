package com.zalletor.zalletor.jobs

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pm.rrss.R
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** K12: Social -> Events tab -> my matches: the days with my matches. */
@RunWith(RobolectricTestRunner::class)
class K12MyEventsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun daysOfMyMatchesAreListed() {
        val social = Robolectric.buildActivity(MainRRSSSocialActivity::class.java,
            Intent(app, MainRRSSSocialActivity::class.java).putExtra("pmId", "u-ana-0001")).setup().get()
        social.findViewById<ViewPager>(R.id.viewPager).currentItem = social.TAB_MYEVENTS
        val page = { social.supportFragmentManager.findFragmentByTag("f0") as Fragment? }
        val list = { page()?.view?.findViewById<RecyclerView>(R.id.listMyEvents) }
        assertTrue(waitUntil { (list()?.childCount ?: 0) >= 2 })
        assertTrue(SocialStart.texts(list()!!).toString(), SocialStart.texts(list()!!).any { it.contains("18, May 2025") })
    }
}
