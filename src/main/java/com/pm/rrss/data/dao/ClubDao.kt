/*
 * Room DAO interface that declares no queries or writes.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao

@Dao
interface ClubDao {
}
