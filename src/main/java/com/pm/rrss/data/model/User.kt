/*
 * Builds a player's profile, including group, team and ranking state, and rebuilds the logged-in
 * player from stored preferences. getLoggedUser reads each stored field by key through the
 * preference helpers, then sets language from a stored override or the device locale. isUserLogged
 * checks only the stored socialNetworkId, so it gives no guarantee that the other keys exist.
 */
package com.pm.rrss.data.model

import android.content.Context
import com.pm.rrss.util.getBooleanPreference
import com.pm.rrss.util.getIntPreference
import com.pm.rrss.util.getStringPreference
import java.util.Locale

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable ones, so changing a var changes equality and hash.
 */
data class User(
        val socialNetworkId: String = "",
        val pmId: String = "",
        var name: String = "",
        var surname: String = "",
        var playerDeviceId: String = "",
        var groupPlayerId: String = "",
        var teamPlayerId: String = "",
        val email: String = "",
        val genre: String = "",
        val phone: String = "",
        val zipCode: String = "",
        val side: String = "",
        var path: String = "",
        val tshirtSize: String = "",
        var deviceId: String = "",
        var token: String = "",
        val isPremium: Boolean = false,
        var roleInGroup: Int = 0,
        val stateInGroup: Int = 2,
        var isOwnerOfTheGroup: Boolean = false,
        var isDeletedFromGroup: Boolean = false,
        var isConfirmedInTeam: Boolean = false,
        val maxMessageLength: Int = 500,
        var rankingPosition: Int = 1,
        var username: String = "",
        var language: String = ""
) {
    /**
     * Computed on each access with surname first and a comma but no space, so surname "Diaz" and
     * name "Ana" give "Diaz,Ana", and two empty parts give ",".
     */
    val completeName get() = "$surname,$name"

    companion object {
        fun getLoggedUser(context: Context): User {

            // Every int, including stateInGroup, maxMessageLength and rankingPosition, takes the
            // value the int helper returns rather than the constructor defaults. The username and
            // language keys are not read here, so username stays "".
            val user = User(
                    socialNetworkId = getStringPreference(context, "socialNetworkId"),
                    pmId = getStringPreference(context, "pmId"),
                    name = getStringPreference(context, "name"),
                    surname = getStringPreference(context, "surname"),
                    playerDeviceId = getStringPreference(context, "playerDeviceId"),
                    groupPlayerId = getStringPreference(context, "groupPlayerId"),
                    teamPlayerId = getStringPreference(context, "teamPlayerId"),
                    email = getStringPreference(context, "email"),
                    genre = getStringPreference(context, "genre"),
                    phone = getStringPreference(context, "phone"),
                    zipCode = getStringPreference(context, "zipCode"),
                    side = getStringPreference(context, "side"),
                    path = getStringPreference(context, "path"),
                    tshirtSize = getStringPreference(context, "tshirtSize"),
                    deviceId = getStringPreference(context, "deviceId"),
                    token = getStringPreference(context, "token"),
                    isPremium = getBooleanPreference(context, "isPremium"),
                    roleInGroup = getIntPreference(context, "roleInGroup"),
                    stateInGroup = getIntPreference(context, "stateInGroup"),
                    isOwnerOfTheGroup = getBooleanPreference(context, "isOwnerOfTheGroup"),
                    isDeletedFromGroup = getBooleanPreference(context, "isDeletedFromGroup"),
                    isConfirmedInTeam = getBooleanPreference(context, "isConfirmedInTeam"),
                    maxMessageLength = getIntPreference(context, "maxMessageLength"),
                    rankingPosition = getIntPreference(context, "rankingPosition")
            )

            // The device locale's language code is the fallback, so a default of "en" with
            // custom_locale "es" ends up as "es".
            var language = Locale.getDefault().language
            val customLocale = getStringPreference(context, "custom_locale")
            if(customLocale.isNotEmpty()) {
                language = customLocale
            }

            user.language = language
            return user
        }

        /**
         * Logged-in status depends only on a non-empty stored socialNetworkId.
         */
        fun isUserLogged(context: Context) = (getStringPreference(context, "socialNetworkId").length > 0)

    }
}
