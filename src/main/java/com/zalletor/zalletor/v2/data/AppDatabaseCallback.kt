package com.zalletor.zalletor.v2.data

import android.content.Context
import androidx.room.RoomDatabase

/**
 * Callback of the v2 database (DatabaseModule). The tables start empty; the splash fills sports and
 * clubs from the app configuration.
 */
class AppDatabaseCallback(private val context: Context) : RoomDatabase.Callback()
