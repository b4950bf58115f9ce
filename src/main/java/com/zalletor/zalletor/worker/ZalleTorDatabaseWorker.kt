/*
 * WorkManager coroutine job that opens the zalletor.json asset and wraps it in a Gson JsonReader.
 * It reports success once both open, and use closes them afterwards.
 */
package com.zalletor.zalletor.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.coroutineScope

class ZalleTorDatabaseWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            applicationContext.assets.open("zalletor.json")
                .use { inputStream ->
                    JsonReader(inputStream.reader()).use { jsonReader ->
                        Result.success()
                    }
                }
        } catch (ex: Exception) {
            // Any exception, such as a missing asset, is logged and becomes Result.failure, so
            // WorkManager will not retry this work.
            Log.e(TAG, "Error seeding database", ex)
            Result.failure()
        }
    }

    companion object {
        private val TAG = ZalleTorDatabaseWorker::class.java.simpleName
    }
}
