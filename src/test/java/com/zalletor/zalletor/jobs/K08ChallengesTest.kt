package com.zalletor.zalletor.jobs

import android.content.Intent
import android.view.View
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.GroupDetailActivity
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** K08: Social -> group -> Challenges tab -> "+": a challenge without an opponent is refused. */
@RunWith(RobolectricTestRunner::class)
class K08ChallengesTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    @Test fun challengeWithoutOpponentIsRefused() {
        val group = Robolectric.buildActivity(GroupDetailActivity::class.java, Intent(app, GroupDetailActivity::class.java)
            .putExtra("idGroup", 1).putExtra("idGroupOwner", true).putExtra("rkGroup", 1)).setup().get()
        assertTrue(waitUntil { group.currentGroup != null })
        // as the Challenges tab's "+" opens it once the group is stored
        val create = Intent(app, CreateMatchActivity::class.java).putExtra("idGroup", 1).putExtra("isChallenge", true)
        val screen = Robolectric.buildActivity(CreateMatchActivity::class.java, create).setup().get()
        waitUntil(2) { false }

        screen.findViewById<View>(R.id.ibCheck).performClick()
        assertEquals(app.getString(R.string.add_challenged_player_partner), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

    }
}
