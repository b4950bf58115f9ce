/*
 * Calls NotificationModule's update methods directly, as a push would, and polls rrss-db until the
 * named event row appears, then checks one of its fields against what the StandInServer answers.
 * setUp clears rrss-db first, so a row that is found can only come from this download.
 */
package com.zalletor.zalletor.jobs

import com.pm.rrss.data.AppDatabase
import com.pm.rrss.util.NotificationModule
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L03: the receivers that the app registers at its start (ApplicationBase -> RRSSCoreViewModel.inizialize) re-download
 * what a push or a change names into rrss-db.
 */
@RunWith(RobolectricTestRunner::class)
class L03SocialRefreshTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)

    @Before fun setUp() {
        SocialStart.reset(app)
        server = StandInServer()
    }

    @After fun tearDown() = server.stop()

    /**
     * Runs a suspend DAO call to its end on the calling thread.
     */
    private fun <T> read(block: suspend () -> T): T = runBlocking { block() }

    @Test fun changedGroupMatchIsDownloadedAgain() {
        NotificationModule().sendUpdateGroupMatchesInformation("1", "1", app)
        assertTrue(waitUntil { read { db.eventDao().getEvent(1) } != null })
        assertEquals("Calle Mayor 1", read { db.eventDao().getEvent(1) }!!.address)
    }

    @Test fun changedGroupChallengeIsDownloadedAgain() {
        // The second argument, 3, is the id of the event row awaited below.
        NotificationModule().sendUpdateGroupChallengersInformation("1", "3", app)
        assertTrue(waitUntil { read { db.eventDao().getEvent(3) } != null })
        assertEquals(2, read { db.eventDao().getEvent(3) }!!.type)
    }
}
