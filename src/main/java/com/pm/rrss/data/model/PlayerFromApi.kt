/*
 * Splits one flat player record that mixes profile and group-membership fields into a Player and a
 * GroupPlayer; uuid, idPlayer and saved go into both.
 */
package com.pm.rrss.data.model

class PlayerFromApi(
    val uuid: String,
    val idPlayer: Int,
    val heightImage: Float,
    val lastNamePlayer: String,
    val namePlayer: String,
    val path: String,
    val saved: Int,
    val username: String,
    val widthImage: Float,
    val idGroupRSSPlayer: Int,
    var idgroup: Int?,
    val deleted: Int,
    val muteChallenge: Int,
    val muteGroup: Int,
    val muteMatch: Int,
    val owner: Int,
    val rankingPosition: Int,
    val role: Int,
    val state: Int
) {
    fun toPlayer(): Player {
        // Keeps only the profile fields, passed in Player's constructor order.
        return Player(uuid,idPlayer,heightImage,lastNamePlayer,namePlayer,path,saved,username,widthImage)
    }

    fun toGroupPlayer(): GroupPlayer{
        // Arguments are positional; idgroup passes through and may be null.
        return GroupPlayer(idGroupRSSPlayer,idgroup,deleted,muteChallenge,muteGroup,muteMatch, owner ,rankingPosition,role,saved,state,uuid,idPlayer)
    }
}
