/*
 * Room DAO over the Sport table. It offers a LiveData view and a blocking list of all rows, a
 * suspend insert that replaces conflicting rows, and a suspend delete of every row.
 */
package com.zalletor.zalletor.v2.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalletor.zalletor.v2.data.model.Sport

@Dao
interface SportDao {

    @Query("SELECT * FROM Sport")
    fun getSportsLiveData(): LiveData<List<Sport>>

    @Query("SELECT * FROM Sport")
    fun getSports(): List<Sport>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sport: Sport)

    @Query("DELETE FROM Sport")
    suspend fun deleteAll()
}
