package com.pm.rrss.data.model

import android.content.Context
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A social group as the server sends it (table `group`). players comes only from the server and
 * is not stored: GroupRepository stores each one as a Player and a GroupPlayer.
 */
@Entity(tableName = "group")
data class Group(
    @PrimaryKey var idGroup: Int = 0,
    var createdAt: String? = null,
    var deleted: Int = 0,
    var descriptionGroup: String = "",
    var height: Float = 0f,
    var nameGroup: String = "",
    var pathGroup: String? = null,
    var saved: Boolean = false,
    var width: Float = 0f,
    var muteChallenge: Int? = null,
    var muteGroup: Int? = null,
    var muteMatch: Int? = null,
    var unreadMessages: Int? = null,
    var textLastMessage: String? = null,
    var typeLastMessage: Int? = null,
    var dateLastMessage: String? = null,
    var indRanking: Int = 0
) {
    @Ignore
    var players: List<PlayerFromApi> = listOf()

    /** The group image as the server gives it (pathGroup), or "" without one. */
    @Suppress("UNUSED_PARAMETER")
    fun getImageUrl(context: Context): String = pathGroup ?: ""
}
