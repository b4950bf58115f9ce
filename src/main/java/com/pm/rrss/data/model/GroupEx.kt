package com.pm.rrss.data.model

import android.content.Context
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.toDate
import java.util.Date
import java.util.TimeZone

/** A group with its memberships (group_player rows of idgroup), as GroupDao reads it. */
class GroupEx {
    @Embedded
    var group: Group? = null

    @Relation(parentColumn = "idGroup", entityColumn = "idgroup")
    var playersGroup: List<GroupPlayer> = listOf()

    /** The members' profiles, set by the screen that shows the group. */
    @Ignore
    var players: List<Player> = listOf()

    /** The text of the group's last message, "" when it has none. */
    var lastMessageText: String
        get() = group?.textLastMessage ?: ""
        set(value) { group?.textLastMessage = value }

    /** Millis of the last message, 0 when the group has none. */
    val lastMessageDate: Long
        get() = try {
            group?.dateLastMessage?.takeIf { it.isNotEmpty() }?.toDate(TimeZone.getTimeZone("UTC"))?.time ?: 0L
        } catch (e: Exception) {
            0L
        }

    fun getPlayerGroup(idPlayer: Int): GroupPlayer? = playersGroup.firstOrNull { it.idPlayer == idPlayer }

    fun getMyselfPlayerGroup(context: Context): GroupPlayer? =
        PlayerDevice.getLoggedUser(context).idPlayer?.toIntOrNull()?.let { getPlayerGroup(it) }

    /** state 1 is a membership still waiting for confirmation; role 1 is an administrator. */
    fun isPendingOfGroup(user: PlayerDevice?): Boolean =
        playersGroup.any { it.state == 1 && it.idPlayer.toString() == user?.idPlayer }

    fun isPendingOfGroup(user: User): Boolean = playersGroup.any { it.state == 1 && it.uuid == user.pmId }

    fun isAdminOfGroup(user: PlayerDevice?): Boolean =
        playersGroup.any { it.role == 1 && it.idPlayer.toString() == user?.idPlayer }

    fun isAdminOfGroup(user: User): Boolean = playersGroup.any { it.role == 1 && it.uuid == user.pmId }

    fun isPendingOfGroup(player: Player): Boolean = playersGroup.any { it.state == 1 && it.idPlayer == player.idPlayer }

    fun isAdminOfGroup(player: Player): Boolean = playersGroup.any { it.role == 1 && it.idPlayer == player.idPlayer }

    fun isItMeAdminOfGroup(context: Context): Boolean = isAdminOfGroup(PlayerDevice.getLoggedUser(context))

    fun isItMePendingOfGroup(context: Context): Boolean = isPendingOfGroup(PlayerDevice.getLoggedUser(context))

    /**
     * Confirmed members other than the logged user ranked not below the user (as CreateMatchActivity picks an
     * opponent): the ones that can be challenged; none for the first-ranked user.
     */
    fun getPlayersToChallenger(context: Context): List<GroupPlayer> {
        val me = PlayerDevice.getLoggedUser(context).idPlayer
        val myPosition = playersGroup.firstOrNull { it.idPlayer.toString() == me }?.rankingPosition ?: 0
        return playersGroup.filter { it.state != 1 && it.deleted == 0 && it.idPlayer.toString() != me && it.rankingPosition <= myPosition }
    }

    /** How long ago the last message came, e.g. "5 min"; "" without messages. */
    fun getLastMessageTimeAgo(context: Context): String {
        val last = lastMessageDate
        if (last == 0L) return ""
        val minutes = (Date().time - last) / 60000
        return when {
            minutes < 60 -> context.getString(R.string.time_ago_minutes, minutes.coerceAtLeast(0))
            minutes < 60 * 24 -> context.getString(R.string.time_ago_hours, minutes / 60)
            else -> context.getString(R.string.time_ago_days, minutes / (60 * 24))
        }
    }
}
