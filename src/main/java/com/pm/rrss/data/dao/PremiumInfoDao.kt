/*
 * Declares access to premium_info: an overwriting insert, a suspending full wipe, and an
 * observable lookup by idPlayer whose LiveData refreshes as the table changes.
 */
package com.pm.rrss.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.PremiumInfo

@Dao
interface PremiumInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(premiumInfo: PremiumInfo)

    @Query("DELETE FROM premium_info")
    suspend fun deleteAll()

    @Query("SELECT * FROM premium_info WHERE idPlayer = :idPlayer LIMIT 1")
    fun getPremiumInfoByUId(idPlayer: String): LiveData<PremiumInfo>
}
