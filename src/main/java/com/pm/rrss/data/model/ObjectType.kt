/*
 * Room entity for the object_type table that maps idObjectType to an alias. Both fields have
 * defaults, and both take part in equality and hashing.
 */
package com.pm.rrss.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "object_type")
data class ObjectType(@PrimaryKey val idObjectType:Int=0,
                      val alias:String="")
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectType) return false

        if (idObjectType != other.idObjectType) return false
        if (alias != other.alias) return false

        return true
    }

    /**
     * For example, id 2 with alias "" hashes to 31 × 2 + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = idObjectType
        result = 31 * result + alias.hashCode()
        return result
    }


}
