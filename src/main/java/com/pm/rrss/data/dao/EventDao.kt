/*
 * Room access to the event table, mixing blocking calls, suspend calls and observable queries.
 * Types 4 and 5 are handled together as public matches: they are read from a date onward and
 * pruned against a list of ids to keep. Queries returning EventEx carry @Transaction, so the
 * related rows Room loads with each event are read in the same transaction.
 */
package com.pm.rrss.data.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import java.util.Date

@Dao
interface EventDao {
    /**
     * REPLACE deletes any row that conflicts on a key and writes the new one, so saving an
     * existing event again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: Event)

    @Delete
    suspend fun delete(event: Event)

    @Query("DELETE FROM `event` WHERE idMatchRSS = :idEvent")
    fun deleteEvent(idEvent: Int)

    @Query("delete from event where idGroupRSS = :groupId")
    suspend fun deleteEventOfGroup(groupId: Int)

    @Query("DELETE FROM `event`")
    suspend fun deleteAll()

    /**
     * Only public matches dated at or after dateMatch are returned, oldest first. Passing the
     * current date hides matches already played.
     */
    @Transaction
    @Query("SELECT * FROM `event` where (type = 4 OR type = 5) AND dateMatch >= :dateMatch ORDER BY dateMatch")
    fun getPublicEventsLiveData(dateMatch: Date): LiveData<List<EventEx>>

    @Transaction
    @Query("SELECT * FROM `event` where mine = 1")
    fun getMyEventsLiveData(): DataSource.Factory<Int, EventEx>

    /**
     * A null type binds as NULL, and type = NULL never matches in SQL, so a null type yields an
     * empty list rather than every type in the group.
     */
    @Transaction
    @Query("SELECT * FROM `event` WHERE idGroupRSS = :idGroup AND type = :type")
    fun getEventsLiveData(idGroup: String, type: Int?): LiveData<List<EventEx>>

    @Query("SELECT * FROM `event` WHERE idMatchRSS = :idEvent LIMIT 1")
    suspend fun getEvent(idEvent: Int): Event?

    @Transaction
    @Query("SELECT * FROM `event` WHERE idMatchRSS = :idEvent LIMIT 1")
    suspend fun getEventEx(idEvent: Int): EventEx?

    @Transaction
    @Query("SELECT * FROM `event` WHERE uuid = :uuidMatch LIMIT 1")
    suspend fun getEventEx(uuidMatch: String): EventEx?

    @Transaction
    @Query("SELECT * FROM `event` WHERE idMatchRSS = :idEvent LIMIT 1")
    fun getEventLiveData(idEvent: Int): LiveData<EventEx>

    /**
     * Events of other types are never removed here. An empty ids list makes NOT IN true for every
     * row, which wipes all public matches.
     */
    @Query("DELETE FROM `event` WHERE (type = 4 OR type = 5) AND idMatchRSS NOT IN (:ids)")
    suspend fun deletePublicMatchesWhereNotIn(ids: ArrayList<Int>)
}
