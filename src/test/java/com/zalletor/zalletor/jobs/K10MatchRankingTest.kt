/*
 * Checks group 1's points classification against a server seeded with one played group match, won
 * 6-4. Each test builds MatchRankingActivity through rows(), which waits for the two ranked rows
 * and returns each row's texts. The second test first raises the win and tie points on
 * MatchRankingConfigActivity and saves them, so the classification it reads afterwards from the
 * same server must reflect the new scoring.
 */
package com.zalletor.zalletor.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.MatchRankingActivity
import com.pm.rrss.activities.MatchRankingConfigActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** K10: Group -> Matches tab -> ranking: the group's classification by points (of its played matches, as its settings score them). */
@RunWith(RobolectricTestRunner::class)
class K10MatchRankingTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer(playedMatch())
    }

    /** The seed with group match 1 played: Ana's team won it 6-4. */
    private fun playedMatch(): String {
        // The edits apply only from match 1's id onward, so replaceFirst changes that match's
        // first state and sets fields and not an earlier match's. If the id text is missing,
        // indexOf gives -1 and substring throws.
        var seed = File("stubs/server/seed.json").readText()
        val at = seed.indexOf("\"idMatchRSS\": 1,")
        // State 1 becomes 3 and the empty set list becomes one set of 6-4. A pattern that is not
        // found leaves the seed text as it was.
        seed = seed.substring(0, at) + seed.substring(at).replaceFirst("\"state\": 1,", "\"state\": 3,")
            .replaceFirst("\"sets\": [],", "\"sets\": [{\"id\": 1, \"idMatch\": 1, \"numberSet\": 1, \"t1Set\": 6, \"t2Set\": 4}],")
        // The file is deleted when the JVM exits, and StandInServer reads the seed from the
        // returned path.
        return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed) }.path
    }

    /** The ranking screen's rows, once both players are listed. */
    private fun rows(): List<List<String>> {
        val ranking = Robolectric.buildActivity(MatchRankingActivity::class.java,
            Intent(app, MatchRankingActivity::class.java).putExtra("idGroup", 1)).setup().get()
        val list = ranking.findViewById<RecyclerView>(R.id.rv)
        // The screen is built fresh on each call, so rows() always reads the current settings from
        // the server.
        assertTrue(waitUntil { list.childCount == 2 })
        return (0 until list.childCount).map { SocialStart.texts(list.getChildAt(it)) }
    }

    @After fun tearDown() = server.stop()

    @Test fun classificationIsShownByPoints() {
        val rows = rows()
        // Under the starting scoring, the winner of the 6-4 match leads and its row shows 03.
        assertTrue(rows.toString(), rows[0].contains("Ana Garcia") && rows[0].contains("03") && rows[1].contains("Luis Martin"))
    }

    @Test fun changedPointsChangeTheClassification() {
        // the group's settings -> ranking: a win now 5 points (was 3), a tie 2
        val config = Robolectric.buildActivity(MatchRankingConfigActivity::class.java, Intent(app, MatchRankingConfigActivity::class.java)
            .putExtra("idGroup", 1).putExtra("rkGroup", 1)).setup().get()
        // The test waits until the stored scoring has loaded, with win reading 3, so the taps add
        // to that value: 3 plus two taps gives 5.
        assertTrue(waitUntil { config.findViewById<TextView>(R.id.tv_quantity_win).text.toString() == "3" })
        repeat(2) { config.findViewById<View>(R.id.btn_plus_win).performClick() }
        config.findViewById<View>(R.id.btn_plus_tied).performClick()
        config.findViewById<View>(R.id.btn_save).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { config.isFinishing })
        val rows = rows()
        // The same single win now scores 05 in the top row, which shows the saved settings reached
        // the ranking.
        assertTrue(rows.toString(), rows[0].contains("Ana Garcia") && rows[0].contains("05"))
    }
}
