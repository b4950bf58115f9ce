/*
 * Holds one notification's payload, with every field defaulted so it can be built with no
 * arguments. The companion's string codes classify `type`, and the chat and group-request checks
 * compare `type` against them. The public/private-match check instead looks only at whether
 * `idObject` is set.
 */
package com.pm.rrss.data.dto

data class Notification(
    val uid: String = "",
    val title: String = "",
    val text: String = "",
    val type: String = "",
    val imagePath: String = "",
    val smallImagePath: String = "",
    val playerDeviceId: String = "",
    val groupPlayerId: String = "",
    var matchId: String = "0",
    val groupId: String = "",
    val textMessageType: String = "",
    val challengeId: String = "0",
    val extra: String = "",
    var typeEvent: Int = 0,
    var idObjectType: Int? = null,
    var idObject: Int? = null ,
    var uuIdObject: String? = null
) {

    fun isAChatMessage(): Boolean {
        // Plain string equality, so "1" matches but "01" or " 1" does not.
        return type == TYPE_NOTIFICATION_MESSAGE
    }

    fun isAnUpdateGroupsRequest(): Boolean {
        return type == TYPE_NOTIFICATION_GROUP_REQUEST
    }

    fun isPublicPrivateMatch(): Boolean {
        // Ignores `type`: a chat notification of type "1" with idObject 5 still counts as a
        // public/private match.
        return idObject != null
    }
    /**
     * The JvmName keeps this getter's JVM name from clashing with the isPublicPrivateMatch()
     * function above, which has the same signature.
     */
    val isPublicPrivateMatch: Boolean @JvmName("getIsPublicPrivateMatch") get() = isPublicPrivateMatch()

    // Leaves out idObjectType, idObject and uuIdObject
    override fun toString(): String {
        return "Notification(uid='$uid', title='$title', text='$text', type='$type', imagePath='$imagePath', " +
                "smallImagePath='$smallImagePath', playerDeviceId='$playerDeviceId', groupPlayerId='$groupPlayerId', " +
                "matchId='$matchId', groupId='$groupId', textMessageType='$textMessageType', " +
                "challengeId='$challengeId', extra='$extra', typeEvent=$typeEvent)"
    }

    /**
     * Codes "1" through "9" are compared as strings against `type`.
     */
    companion object {
        val TYPE_NOTIFICATION_MESSAGE = "1"
        val TYPE_NOTIFICATION_GROUP_REQUEST = "2"
        val TYPE_NOTIFICATION_MATCH_REQUEST = "3"
        val TYPE_NOTIFICATION_CHALLENGER_REQUEST = "4"
        val TYPE_NOTIFICATION_NO_CONTENT = "5"
        val TYPE_NOTIFICATION_UPDATE_MATCHES = "6"
        val TYPE_NOTIFICATION_UPDATE_CHELLENGES = "7"
        val TYPE_NOTIFICATION_PUBLIC_PRIVATE_MATCH = "8"
        val TYPE_NOTIFICATION_MESSAGE_PUBLIC_PRIVATE_MATCH = "9"
    }
}
