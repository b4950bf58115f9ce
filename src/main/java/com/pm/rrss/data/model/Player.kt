/*
 * Serializable player record; only idPlayer can be reassigned.
 */
package com.pm.rrss.data.model

import java.io.Serializable

data class Player(
    val uuid: String,
    var idPlayer: Int,
    val heightImage: Float,
    val lastNamePlayer: String,
    val namePlayer: String,
    val path: String,
    val saved: Int,
    val username: String,
    val widthImage: Float
): Serializable{
    fun getCompleteName() : String {
        // Example: "Lopez","Ana" gives "Lopez,Ana", with no space; an empty last name yields only
        // the first name.
        return if (lastNamePlayer.isEmpty()) {
            namePlayer
        }
        else {
            "$lastNamePlayer,$namePlayer"
        }
    }
}
