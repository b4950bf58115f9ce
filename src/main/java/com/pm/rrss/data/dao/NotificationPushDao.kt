/*
 * Declares the storage calls for notification rows: insert-or-replace, delete one row, delete
 * every row, and list rows that match both a group and a match identifier.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.NotificationPush

@Dao
interface NotificationPushDao {
    /** Returns the new row id, used as the system notification id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notificationPush: NotificationPush): Long

    @Delete
    fun delete(notificationPush: NotificationPush)

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()

    /**
     * SQL equality never matches NULL, so rows stored with a null idGroup or idMatch are never
     * returned here.
     */
    @Query("SELECT * FROM notifications WHERE idGroup = :idGroup AND idMatch = :idMatch")
    fun getNotifications(idGroup: String, idMatch: String): List<NotificationPush?>
}
