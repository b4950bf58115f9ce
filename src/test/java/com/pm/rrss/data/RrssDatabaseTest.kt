/*
 * Runs one event through the shared AppDatabase instance under Robolectric. The event and its two
 * teams are inserted through their DAOs and read back by id with getEventEx. The test checks the
 * type and both team ids. The event row is then deleted, and getEventEx(7) must return null even
 * though the team rows were never deleted.
 */
package com.pm.rrss.data

import android.app.Application
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.Team
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The social Room database keeps an event with its teams as EventRepository stores and reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RrssDatabaseTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The DAO calls run on the IO dispatcher, and runBlocking waits for them, so a failed
     * assertion fails the test.
     */
    @Test fun eventWithItsTeamsIsStoredAndReadBack(): Unit = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getInstance(context)
        // Both teams carry idMatch 7, the event's idMatchRSS, and 7 is the id that is read back
        // below.
        val event = Event(idMatchRSS = 7, type = 4, dateMatch = Date(), team1 = Team(idTeam = 11, idMatch = 7), team2 = Team(idTeam = 12, idMatch = 7))
        db.eventDao().insert(event)
        db.teamDao().insert(event.team1)
        db.teamDao().insert(event.team2)
        val read = db.eventDao().getEventEx(7)!!
        assertEquals(4, read.event!!.type)
        assertEquals(11, read.event!!.team1.idTeam)
        assertEquals(12, read.event!!.team2.idTeam)
        db.eventDao().delete(event)
        assertNull(db.eventDao().getEventEx(7))
    }
}
