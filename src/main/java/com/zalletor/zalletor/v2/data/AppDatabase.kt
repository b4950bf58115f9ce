/*
 * Room database with the Sport and ClubAppConfig tables at version 1 and one DAO accessor per
 * table; AppDatabase_Impl implements it.
 */
package com.zalletor.zalletor.v2.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao
import com.zalletor.zalletor.v2.data.dao.SportDao
import com.zalletor.zalletor.v2.data.model.ClubAppConfig
import com.zalletor.zalletor.v2.data.model.Sport

/**
 * exportSchema = false keeps Room from writing a schema JSON file.
 */
@Database(entities = [Sport::class, ClubAppConfig::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun sportDao(): SportDao

    abstract fun clubsAppConfigDao(): ClubAppConfigDao
}
