/*
 * Declares the app's Room database: fourteen entity tables in a file named "rrss-db" at schema
 * version 2, with one abstract DAO accessor per DAO type that Room implements in generated code.
 * Callers get the shared instance through getInstance, which builds it lazily on first use.
 * Converters handles the Calendar and Date fields.
 */
package com.pm.rrss.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.pm.rrss.data.dao.CategoryDao
import com.pm.rrss.data.dao.ClubDao
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.GroupDao
import com.pm.rrss.data.dao.GroupPlayerDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.NotificationPushDao
import com.pm.rrss.data.dao.ObjectTypeDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.PlayerUnregisteredDao
import com.pm.rrss.data.dao.PremiumInfoDao
import com.pm.rrss.data.dao.SetMatchDao
import com.pm.rrss.data.dao.TeamDao
import com.pm.rrss.data.dao.TeamGroupPlayerDao
import com.pm.rrss.data.model.*

@Database(
    entities = [
        Group::class,
        GroupPlayer::class,
        Message::class,
        Player::class,
        PremiumInfo::class,
        SetMatch::class,
        Event::class,
        Team::class,
        TeamGroupPlayer::class,
        NotificationPush::class,
        PlayerUnregistered::class,
        ObjectType::class,
        Category::class,
        Club::class
    ]
    , version = 2, exportSchema = false)

/**
 * Registering Converters at database level lets every entity and DAO in this database use its
 * conversions.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun  groupDao() : GroupDao
    abstract fun  messageDao() : MessageDao
    abstract fun  groupPlayerDao() : GroupPlayerDao
    abstract fun  playerDao() : PlayerDao
    abstract fun  premiumInfoDao() : PremiumInfoDao
    abstract fun  setMatchDao() : SetMatchDao
    abstract fun  eventDao() : EventDao
    abstract fun  teamDao() : TeamDao
    abstract fun  teamGroupPlayerDao() : TeamGroupPlayerDao
    abstract fun  notificationPushDao() : NotificationPushDao
    abstract fun  playerUnregisteredDao() : PlayerUnregisteredDao
    abstract fun  objectTypeDao() : ObjectTypeDao
    abstract fun  clubDao() : ClubDao

    abstract fun categoryDao(): CategoryDao

    // @Volatile on instance makes a write by one thread visible to the unlocked null check in
    // other threads.
    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The outer check skips the lock once the database exists. The inner check, made under
            // synchronized, stops two threads that both saw null from each building a database.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            // instance is non-null here, because this thread either saw it set or set it under the
            // lock, and nothing resets it.
            return instance!!
        }

        // Create the database
        private fun buildDatabase(context: Context): AppDatabase {
            // A file written at schema version 1 has no migration path to version 2, so Room drops
            // all its tables and recreates them empty.
            return Room.databaseBuilder(context, AppDatabase::class.java, "rrss-db")
                .addCallback(object : RoomDatabase.Callback() {
                })
                .fallbackToDestructiveMigration() // elimina la base de datos local para empezar de cero (se pierde info)
                .build()
        }
    }
}
