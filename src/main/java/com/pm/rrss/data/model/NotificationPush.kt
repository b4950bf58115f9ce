/*
 * Room entity stored in the notifications table, keyed by id, which defaults to 0. Its equals and
 * hashCode compare and hash all eight constructor fields, with nullable ids treated as equal when
 * both are null.
 */
package com.pm.rrss.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationPush(@PrimaryKey val id:Int = 0,
                            val idGroup:String?,
                            val idMatch:String?,
                            val idChallenge:String?,
                            val title:String,
                            val text:String,
                            val isHeader:Int,
                            val isShowing:Int)
{

    /**
     * Folds the fields in declaration order with multiplier 31, and a null id string contributes
     * 0. For example, id 0 with null ids, empty title and text and zero flags hashes to 0. Equal
     * objects therefore always hash the same.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (idGroup?.hashCode() ?: 0)
        result = 31 * result + (idMatch?.hashCode() ?: 0)
        result = 31 * result + (idChallenge?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + isHeader
        result = 31 * result + isShowing
        return result
    }

    /**
     * Checks the fields in the same order hashCode folds them and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationPush) return false

        if (id != other.id) return false
        if (idGroup != other.idGroup) return false
        if (idMatch != other.idMatch) return false
        if (idChallenge != other.idChallenge) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (isHeader != other.isHeader) return false
        if (isShowing != other.isShowing) return false

        return true
    }


}
