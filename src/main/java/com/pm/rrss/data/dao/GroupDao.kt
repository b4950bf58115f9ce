/*
 * Room access to the group table, where deleted = 1 soft-deletes a group. The plain reads skip
 * such rows, while the IncludeDeleted variants, getGroupCount, getGroupDeleted and getAllGroups
 * see them too. deleteWhereNotIn removes rows by id regardless of the flag, and getGroups and the
 * LiveData reads re-emit whenever the table changes.
 */
package com.pm.rrss.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pm.rrss.data.model.Group
import com.pm.rrss.data.model.GroupEx

@Dao
interface GroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(group: Group)

    @Delete
    suspend fun delete(group: Group)

    @Update
    suspend fun update(group: Group)

    @Query("DELETE FROM `group`")
    suspend fun deleteAll()

    @Transaction
    @Query("SELECT * FROM `group` WHERE deleted = 0")
    fun getGroups(): LiveData<List<GroupEx>>

    /**
     * Not suspend and not LiveData, so it runs on the calling thread. It returns null both when
     * the group is missing and when it is soft-deleted.
     */
    @Transaction
    @Query("SELECT * FROM `group` WHERE idGroup = :idGroup AND deleted = 0 LIMIT 1")
    fun getGroupEx(idGroup: Int): GroupEx?

    @Query("SELECT * FROM `group` WHERE idGroup = :idGroup AND deleted = 0 LIMIT 1")
    suspend fun getGroup(idGroup: Int): Group?

    @Query("SELECT * FROM `group` WHERE idGroup = :idGroup LIMIT 1")
    suspend fun getGroupIncludeDeleted(idGroup: Int): Group?

    @Query("SELECT COUNT(*) FROM `group` WHERE idGroup = :idGroup")
    fun getGroupCount(idGroup: Int): Int?

    @Transaction
    @Query("SELECT * FROM `group` WHERE idGroup = :idGroup LIMIT 1")
    suspend fun getGroupExIncludeDeleted(idGroup: Int): GroupEx?

    @Query("SELECT * FROM `group` WHERE idGroup = :idGroup AND deleted = 0 LIMIT 1")
    fun getGroupLiveData(idGroup: Int): LiveData<Group>

    @Transaction
    @Query("SELECT * FROM `group` WHERE idGroup = :idGroup AND deleted = 0 LIMIT 1")
    fun getGroupExLiveData(idGroup: Int): LiveData<GroupEx>

    @Query("SELECT * FROM `group` WHERE deleted = 1")
    fun getGroupDeleted(): List<Group>

    @Query("SELECT * FROM `group`")
    fun getAllGroups(): List<Group>

    /**
     * An empty ids list makes NOT IN true for every row, clearing the whole table, soft-deleted
     * groups included.
     */
    @Query("DELETE FROM `group` WHERE idGroup NOT IN (:ids)")
    suspend fun deleteWhereNotIn(ids: List<Int>)
}
