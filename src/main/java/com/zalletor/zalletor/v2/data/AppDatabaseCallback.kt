package com.zalletor.zalletor.v2.data

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zalletor.zalletor.worker.ZalleTorDatabaseWorker

/**
 * Callback of the v2 database (DatabaseModule): when Room first creates it, the seed worker runs
 * (ZalleTorDatabaseWorker reads assets/zalletor.json).
 */
class AppDatabaseCallback(private val context: Context) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ZalleTorDatabaseWorker>().build())
    }
}
