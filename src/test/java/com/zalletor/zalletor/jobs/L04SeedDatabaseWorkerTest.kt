/*
 * Starts the splash screen with a StandInServer running and polls WorkManager for work tagged with
 * ZalleTorDatabaseWorker's class name until one run has succeeded.
 */
package com.zalletor.zalletor.jobs

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import com.zalletor.zalletor.worker.ZalleTorDatabaseWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L04: the start creates the app's database ("zalletor-db"), whose callback has WorkManager run the seed worker once. */
@RunWith(RobolectricTestRunner::class)
class L04SeedDatabaseWorkerTest {
    @Test fun theStartRunsTheSeedWorkerOnceWhenTheDatabaseIsCreated() {
        startProviders()
        val server = StandInServer()
        try {
            Robolectric.buildActivity(ActivitySplash::class.java).setup()
            // A lambda, so each poll asks WorkManager again; get() blocks on the returned future.
            val runs = { WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(ZalleTorDatabaseWorker::class.java.name).get() }
            assertTrue(waitUntil { runs().any { it.state == WorkInfo.State.SUCCEEDED } })
            // Exactly one tagged work item: a second enqueue during the start would make this 2.
            assertEquals(1, runs().size)
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop()
        }
    }
}
