/*
 * Runs the challenge ranking screen and its rules screen in Robolectric against a StandInServer
 * created for each test. setUp starts the providers, resets the social session and creates the
 * server, and tearDown stops it, so every test reads the same seed. One test checks the order of
 * the ranking rows by name, and the other checks the URL the rules WebView loads.
 */
package com.zalletor.zalletor.jobs

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.RankingActivity
import com.pm.rrss.activities.RankingInfoActivity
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

/** K09: Group -> Challenges tab -> ranking (the group's members by position) and its rules page. */
@RunWith(RobolectricTestRunner::class)
class K09ChallengeRankingTest {
    /**
     * Set in setUp before each test, because tearDown stops it without a null check.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun rankingListsTheMembersInOrder() {
        val ranking = Robolectric.buildActivity(RankingActivity::class.java,
            Intent(app, RankingActivity::class.java).putExtra("idGroup", 1)).setup().get()
        val list = ranking.findViewById<RecyclerView>(R.id.listPlayers)
        // The list fills only after the server answers, so the test waits for exactly three rows.
        assertTrue(waitUntil { list.childCount == 3 })
        // Each row's texts are joined with spaces, so a name matches whichever view in the row
        // holds it, and row order is the ranking order checked next.
        val names = (0 until list.childCount).map { SocialStart.texts(list.getChildAt(it)).joinToString(" ") }
        assertTrue(names.toString(), names[0].contains("Ana") && names[1].contains("Luis") && names[2].contains("Marta"))
    }

    @Test fun rulesPageShowsTheUrlTheServerGives() {
        val info = Robolectric.buildActivity(RankingInfoActivity::class.java, Intent(app, RankingInfoActivity::class.java)).setup().get()
        val web = info.findViewById<WebView>(R.id.webView)
        // The test waits for any load before asserting the exact address, so a late load cannot
        // fail it early.
        assertTrue(waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertEquals("http://127.0.0.1/ranking-rules", shadowOf(web).lastLoadedUrl)
    }
}
