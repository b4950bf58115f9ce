/*
 * Room DAO over the ClubAppConfig table. It has two reads of every row, one as observable LiveData
 * and one as a blocking list, plus a filtered read. It also has a suspend insert that replaces
 * conflicting rows and a suspend delete of all rows.
 */
package com.zalletor.zalletor.v2.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalletor.zalletor.v2.data.model.ClubAppConfig

@Dao
interface ClubAppConfigDao {

    @Query("SELECT * FROM ClubAppConfig")
    fun getClubsLiveData(): LiveData<List<ClubAppConfig>>

    @Query("SELECT * FROM ClubAppConfig")
    fun getClubs(): List<ClubAppConfig>

    /** Clubs of the app configuration that take no bookings (booking = 0). */
    @Query("SELECT * FROM ClubAppConfig WHERE booking = 0")
    fun getClubsNoBooking(): List<ClubAppConfig>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(club: ClubAppConfig)

    @Query("DELETE FROM ClubAppConfig")
    suspend fun deleteAll()
}
