/*
 * Declares suspending Room operations on teamGroupPlayer rows. They can insert one row (replacing
 * a clashing one), delete one row, clear the whole table or only one match's rows, list all rows
 * or one team's rows, and fetch one row by idTeamGroupPlayer, which is null when absent.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.TeamGroupPlayer

@Dao
interface TeamGroupPlayerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(teamGroupPlayer: TeamGroupPlayer)

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    suspend fun delete(teamGroupPlayer: TeamGroupPlayer)

    @Query("DELETE FROM teamGroupPlayer")
    suspend fun deleteAll()

    @Query("DELETE FROM teamGroupPlayer WHERE idMatch = :idMatch")
    suspend fun deleteAllFromMatch(idMatch: Int)

    @Query("SELECT * FROM teamGroupPlayer")
    suspend fun getTeamGroupPlayers(): List<TeamGroupPlayer>

    @Query("SELECT * FROM teamGroupPlayer WHERE idTeam = :idTeam")
    suspend fun getTeamGroupPlayersOfTeam(idTeam: Int): List<TeamGroupPlayer>

    @Query("SELECT * FROM teamGroupPlayer WHERE idTeamGroupPlayer = :idTeamGroupPlayer LIMIT 1")
    suspend fun getTeamGroupPlayer(idTeamGroupPlayer: Int): TeamGroupPlayer?
}
