/*
 * A Dagger module that supplies the Room database and its DAOs for injection. provideAppDatabase
 * opens the "rrss-db" file with the same builder settings as AppDatabase.buildDatabase. Every DAO
 * provider takes that AppDatabase as a parameter, so Dagger creates the database before any DAO.
 * Under @Singleton scope the component keeps each result, so injection sites share one database
 * and one instance of each DAO.
 */
package com.pm.rrss.data

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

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

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * Each DAO provider only forwards to the matching abstract accessor on AppDatabase. Adding a
     * DAO needs an accessor there and a provider here.
     */
    @Provides
    @Singleton
    internal fun proviedeGroupDao(appDatabase: AppDatabase): GroupDao {
        return appDatabase.groupDao()
    }
    @Provides
    @Singleton
    internal fun proviedeMessageDao(appDatabase: AppDatabase): MessageDao {
        return appDatabase.messageDao()
    }
    @Provides
    @Singleton
    internal fun proviedeGroupPlayerDao(appDatabase: AppDatabase): GroupPlayerDao {
        return appDatabase.groupPlayerDao()
    }

    @Provides
    @Singleton
    internal fun proviedePlayerDao(appDatabase: AppDatabase): PlayerDao {
        return appDatabase.playerDao()
    }

    @Provides
    @Singleton
    internal fun proviedePremiumInfoDao(appDatabase: AppDatabase): PremiumInfoDao {
        return appDatabase.premiumInfoDao()
    }
    @Provides
    @Singleton
    internal fun proviedeSetMatchDao(appDatabase: AppDatabase): SetMatchDao {
        return appDatabase.setMatchDao()
    }
    @Provides
    @Singleton
    internal fun proviedeEventDao(appDatabase: AppDatabase): EventDao {
        return appDatabase.eventDao()
    }

    @Provides
    @Singleton
    internal fun proviedeTeamDao(appDatabase: AppDatabase): TeamDao {
        return appDatabase.teamDao()
    }

    @Provides
    @Singleton
    internal fun proviedeTeamGroupPlayerDao(appDatabase: AppDatabase): TeamGroupPlayerDao {
        return appDatabase.teamGroupPlayerDao()
    }

    @Provides
    @Singleton
    internal fun proviedeNotificationPushDao(appDatabase: AppDatabase): NotificationPushDao {
        return appDatabase.notificationPushDao()
    }

    @Provides
    @Singleton
    internal fun proviedePlayerUnregisteredDao(appDatabase: AppDatabase): PlayerUnregisteredDao {
        return appDatabase.playerUnregisteredDao()
    }
    @Provides
    @Singleton
    internal fun proviedeObjectTypeDao(appDatabase: AppDatabase): ObjectTypeDao {
        return appDatabase.objectTypeDao()
    }
    @Provides
    @Singleton
    internal fun proviedeClubDao(appDatabase: AppDatabase): ClubDao {
        return appDatabase.clubDao()
    }

    @Provides
    @Singleton
    internal fun proviedeCategoryDao(appDatabase: AppDatabase): CategoryDao {
        return appDatabase.categoryDao()
    }




    @Provides
    @Singleton
    fun provideAppDatabase(
            @ApplicationContext appContext: Context
    ): AppDatabase {
         // This provider builds a Room instance directly rather than through
         // AppDatabase.getInstance. As in that method, a stored schema at another version with no
         // migration is dropped and recreated.
         return Room.databaseBuilder(appContext, AppDatabase::class.java, "rrss-db")
                 .addCallback(object : RoomDatabase.Callback() {
                 })
                 .fallbackToDestructiveMigration() // elimina la base de datos local para empezar de cero (se pierde info)
                 .build()
    }

}
