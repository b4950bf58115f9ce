package com.zalletor.zalletor.jobs

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.zalletor.zalletor.worker.ZalleTorDatabaseWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executor

/** L04: the database seed worker opens assets/zalletor.json and reports success, inserting nothing. */
@RunWith(RobolectricTestRunner::class)
class L04SeedDatabaseWorkerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The parameters WorkManager hands a worker it runs (the worker reads none of them). */
    private fun params(): WorkerParameters {
        val direct = Executor { it.run() }
        val tasks = object : TaskExecutor {
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun getMainThreadExecutor() = direct
            override fun executeOnBackgroundThread(runnable: Runnable) = runnable.run()
            override fun getBackgroundExecutor() = androidx.work.impl.utils.SerialExecutor(direct)
        }
        return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1,
            direct, tasks, androidx.work.WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() },
            { _, _, _ -> androidx.work.impl.utils.futures.SettableFuture.create<Void>() })
    }

    @Test fun workerOpensTheSeedAssetAndSucceeds() {
        assertTrue(app.assets.list("")!!.contains("zalletor.json"))
        val result = runBlocking { ZalleTorDatabaseWorker(app, params()).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
    }
}
