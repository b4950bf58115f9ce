/*
 * Room operations on the team table: a blocking insert that replaces a clashing row, a blocking
 * lookup by idTeam that yields null if absent, and a suspending delete of all rows.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.Team

@Dao
interface TeamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(team: Team)

    @Query("DELETE FROM team")
    suspend fun deleteAll()

    @Query("SELECT * FROM team WHERE idTeam = :idTeam LIMIT 1")
    fun getTeam(idTeam: Int): Team?
}
