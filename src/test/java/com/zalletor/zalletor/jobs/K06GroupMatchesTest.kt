package com.zalletor.zalletor.jobs

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.GroupDetailActivity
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

/** K06: Social -> group -> Matches tab: the days with matches, then "+" creates a match in the group. */
@RunWith(RobolectricTestRunner::class)
class K06GroupMatchesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun matchesTabListsDaysAndPlusCreatesAMatch() {
        // as the groups list opens a group
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
        group.findViewById<ViewPager>(R.id.viewPager).currentItem = group.TAB_MATCHES
        val days = { group.findViewById<RecyclerView>(R.id.listMatchs) }
        assertTrue(waitUntil { days()?.adapter?.itemCount ?: 0 > 0 && days()!!.childCount > 0 })
        assertTrue(SocialStart.texts(days()!!).toString(), SocialStart.texts(days()!!).any { it.contains("18") })

        group.findViewById<android.view.View>(R.id.btnAddMatch).performClick()
        val create = shadowOf(group).nextStartedActivity
        assertEquals(CreateMatchActivity::class.java.name, create.component?.className)
        val screen = Robolectric.buildActivity(CreateMatchActivity::class.java, create).setup().get()
        screen.findViewById<EditText>(R.id.txtAddress).setText("Pista 3, Calle Mayor 1")
        screen.findViewById<android.view.View>(R.id.ibCheck).performClick()
        assertTrue(waitUntil { screen.isFinishing })
        val stored = SocialStart.ask("get-events/", "idGroup=1")
        assertTrue(stored, stored.contains("Pista 3, Calle Mayor 1"))
    }
}
