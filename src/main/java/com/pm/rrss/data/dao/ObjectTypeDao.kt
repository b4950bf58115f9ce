/*
 * Declares the queries on the object_type table: a bulk insert that overwrites conflicting rows, a
 * full wipe, and a single-row lookup by alias.
 */
package com.pm.rrss.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pm.rrss.data.model.ObjectType

@Dao
interface ObjectTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(objectTypes: List<ObjectType>)

    @Query("DELETE FROM object_type")
    fun deleteAll()

    @Query("SELECT * FROM object_type WHERE alias = :alias LIMIT 1")
    fun getObjectTypeByAlias(alias: String): ObjectType?
}
