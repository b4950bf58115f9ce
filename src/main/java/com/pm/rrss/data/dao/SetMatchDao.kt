/*
 * Declares access to setMatch: an overwriting insert, a delete of one set by its key, a suspending
 * full wipe, a lookup of one set by id, and all sets of a match sorted by set number.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.SetMatch

@Dao
interface SetMatchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setMatch: SetMatch)

    @Delete
    fun delete(setMatch: SetMatch)

    @Query("DELETE FROM setMatch")
    suspend fun deleteAll()

    @Query("SELECT * FROM setMatch WHERE id = :id LIMIT 1")
    fun getSet(id: Int): SetMatch?

    @Query("SELECT * FROM setMatch WHERE idMatch = :idMatch ORDER BY numberSet")
    fun getSetsEvent(idMatch: Int): List<SetMatch>?
}
