package com.zalletor.zalletor.jobs

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.MatchRankingActivity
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

/** K10: Group -> Matches tab -> ranking: the group's classification by points. */
@RunWith(RobolectricTestRunner::class)
class K10MatchRankingTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun classificationIsShownByPoints() {
        val ranking = Robolectric.buildActivity(MatchRankingActivity::class.java,
            Intent(app, MatchRankingActivity::class.java).putExtra("idGroup", 1)).setup().get()
        val list = ranking.findViewById<RecyclerView>(R.id.rv)
        assertTrue(waitUntil { list.childCount == 2 })
        val rows = (0 until list.childCount).map { SocialStart.texts(list.getChildAt(it)) }
        assertTrue(rows.toString(), rows[0].contains("Ana Garcia") && rows[0].contains("06") && rows[1].contains("Luis Martin"))
    }
}
