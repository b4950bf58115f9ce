/*
 * Declares one write to the PlayerUnregistered table: an insert that replaces any conflicting row.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.pm.rrss.data.model.PlayerUnregistered

@Dao
interface PlayerUnregisteredDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playerUnregistered: PlayerUnregistered)
}
