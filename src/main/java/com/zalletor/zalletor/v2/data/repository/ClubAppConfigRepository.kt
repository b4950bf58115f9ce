/*
 * Wraps ClubAppConfigDao to serve club configs as observable LiveData or direct lists, and to
 * replace the stored set.
 */
package com.zalletor.zalletor.v2.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao
import com.zalletor.zalletor.v2.data.model.ClubAppConfig

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

@Singleton
class ClubAppConfigRepository @Inject constructor(
    private val clubAppConfigDao: ClubAppConfigDao,
) {

    /**
     * Because this is a getter, every access creates a fresh LiveData, so observers of separate
     * reads do not share one source.
     */
    val clubs: LiveData<List<ClubAppConfig>> get() = liveData(Dispatchers.IO) {
        emitSource(clubAppConfigDao.getClubsLiveData())
    }

    /**
     * Runs the DAO query on the caller's thread, with no dispatcher switch.
     */
    val clubsValue: List<ClubAppConfig> get() = clubAppConfigDao.getClubs()

    fun getClubsNoBookingValue(): List<ClubAppConfig> = clubAppConfigDao.getClubsNoBooking()

    suspend fun insertClub(club: ClubAppConfig) {
        clubAppConfigDao.insert(club)
    }

    suspend fun updateClubs(clubs: List<ClubAppConfig>) {
        // Clearing first makes the stored clubs match the given list exactly; an empty list leaves
        // none.
        clubAppConfigDao.deleteAll()
        clubs.forEach {
            clubAppConfigDao.insert(it)
        }
    }
}
