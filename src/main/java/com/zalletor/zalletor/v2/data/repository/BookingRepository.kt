/*
 * Wraps SportDao to serve sports as observable LiveData or as a direct list, and to replace the
 * stored set.
 */
package com.zalletor.zalletor.v2.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.zalletor.zalletor.v2.data.dao.SportDao
import com.zalletor.zalletor.v2.data.model.Sport

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

@Singleton
class BookingRepository @Inject constructor(
    private val sportDao: SportDao,
) {

    /**
     * Each call builds a new LiveData that forwards the DAO's LiveData, started on Dispatchers.IO.
     */
    fun getSports(): LiveData<List<Sport>> = liveData(Dispatchers.IO) {
        emitSource(sportDao.getSportsLiveData())
    }

    val sportsValue: List<Sport> get() = sportDao.getSports()

    suspend fun insertSport(sport: Sport) {
        sportDao.insert(sport)
    }

    suspend fun updateSports(sport: List<Sport>) {
        // Clearing first makes the stored set match the given list exactly; an empty list leaves
        // the table empty.
        sportDao.deleteAll()
        sport.forEach {
            sportDao.insert(it)
        }
    }
}
