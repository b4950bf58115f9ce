/*
 * Holds one member's group record: integer flags, uuid and player id.
 */
package com.pm.rrss.data.model

data class GroupPlayer(
    val idGroupRSSPlayer: Int,
    var idgroup: Int?,
    val deleted: Int,
    val muteChallenge: Int,
    val muteGroup: Int,
    val muteMatch: Int,
    val owner: Int,
    val rankingPosition: Int,
    val role: Int,
    val saved: Int,
    val state: Int,
    val uuid: String,
    val idPlayer: Int,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var player: Player? = null
}
