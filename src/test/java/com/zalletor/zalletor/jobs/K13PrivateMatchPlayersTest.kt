package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.PlayersPublicPrivateMatchActivity
import com.pm.rrss.data.model.Player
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

/** K13: private match detail -> an empty player slot: suggested players, one picked for the match. */
@RunWith(RobolectricTestRunner::class)
class K13PrivateMatchPlayersTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun suggestedPlayerIsPickedForTheMatch() {
        // as EventInfoFragment opens it for an empty slot of a private match (type 3)
        val screen = Robolectric.buildActivity(PlayersPublicPrivateMatchActivity::class.java,
            Intent(app, PlayersPublicPrivateMatchActivity::class.java).putExtra("eventId", 2)).setup().get()
        val suggested = screen.findViewById<RecyclerView>(R.id.listSuggestion)
        assertTrue(waitUntil { suggested.childCount > 0 })
        val marta = (0 until suggested.childCount).map { suggested.getChildAt(it) }.first { SocialStart.texts(it).any { t -> t.startsWith("Marta") } }
        marta.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_FIRST_USER + 11, shadowOf(screen).resultCode)
        assertEquals(3, (shadowOf(screen).resultIntent.getSerializableExtra("player") as Player).idPlayer)
    }
}
