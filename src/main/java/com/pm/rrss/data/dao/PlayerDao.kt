/*
 * Declares access to the player table: an overwriting insert, a suspending full wipe, and
 * single-row lookups by idPlayer or by uuid that return null when absent.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.Player

@Dao
interface PlayerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(player: Player)

    @Query("DELETE FROM player")
    suspend fun deleteAll()

    @Query("SELECT * FROM player WHERE idPlayer = :idPlayer LIMIT 1")
    fun getPlayerByIdPlayer(idPlayer: Int): Player?

    @Query("SELECT * FROM player WHERE uuid = :uuid LIMIT 1")
    fun getPlayerByUId(uuid: String): Player?
}
