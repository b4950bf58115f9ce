/*
 * Hilt module that supplies the Room database and its two DAOs. The database is a singleton built
 * from the application context, and each DAO is read from that single instance, so all DAO users
 * share one database.
 */
package com.zalletor.zalletor.v2.data

import android.content.Context
import androidx.room.Room
import com.zalletor.zalletor.utils.Constants
import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao
import com.zalletor.zalletor.v2.data.dao.SportDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    fun provideSportDao(appDatabase: AppDatabase): SportDao = appDatabase.sportDao()

    @Provides
    fun provideClubAppConfigDao(appDatabase: AppDatabase): ClubAppConfigDao = appDatabase.clubsAppConfigDao()

    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext appContext: Context): AppDatabase {

            // On a schema version change with no matching migration, Room drops and recreates the
            // tables rather than throwing, so stored rows are lost.
            return Room.databaseBuilder(appContext, AppDatabase::class.java, Constants.DATABASE_NAME)
                    .addCallback(AppDatabaseCallback(appContext))
                    .fallbackToDestructiveMigration()
                    .build()
    }
}
