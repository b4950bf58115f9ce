/*
 * Room access to group_player. Inserts replace conflicting rows, deletes clear the whole table or
 * one group's rows, and getGroupPlayer returns the row with a given idGroupRSSPlayer, or null if
 * there is none.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.GroupPlayer

@Dao
interface GroupPlayerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(groupPlayer: GroupPlayer)

    @Query("DELETE FROM group_player")
    suspend fun deleteAll()

    @Query("DELETE FROM group_player WHERE idgroup = :idGroup")
    fun deleteAllFromGrom(idGroup: Int)

    @Query("SELECT * FROM group_player WHERE idGroupRSSPlayer = :idGroupRSSPlayer LIMIT 1")
    fun getGroupPlayer(idGroupRSSPlayer: Int): GroupPlayer?
}
