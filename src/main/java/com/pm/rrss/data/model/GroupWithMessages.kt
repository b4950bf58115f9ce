/*
 * Bundles a group with its messages, membership records and players; the membership checks match
 * members by uuid and treat a flag value of 1 as set.
 */
package com.pm.rrss.data.model

class GroupWithMessages {
    var group: Group? = null

    var messages: List<Message> = emptyList()

    var playersGroup: List<GroupPlayer> = emptyList()

    var players: List<Player> = emptyList()

    fun isOwnerOfGroup(user: Player): Boolean {
        return playersGroup.any { it.owner == 1 && it.uuid == user.uuid }
    }

    fun isPendingOfGroup(user: Player): Boolean {
        return playersGroup.any { it.state== 1 && it.uuid == user.uuid}
    }

    /**
     * Matches the User's pmId against member uuids; no matching record gives false.
     */
    fun isAdminOfGroup(user: User): Boolean{
        val searchUser = playersGroup.find{it.uuid == user.pmId} ?: return false
        return searchUser.role == 1
    }

    // Looks up the owner's player and reads the name fields, but always returns an empty string
    fun getOwnerName(): String {
        val owner = playersGroup.find { it.owner == 1 }
        // Joins the owner record to players through idPlayer; null when there is no owner or no
        // matching player.
        val user = owner?.let { owner1 -> players.find { it.idPlayer == owner1.idPlayer } }
        if (user != null) {
            user.lastNamePlayer
            user.namePlayer
        }
        return ""
    }


}
