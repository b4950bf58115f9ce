/*
 * Resolves display names and avatar paths for the two sides of a match from this team's player
 * list, with slot 0 as side one and slot 1 as side two. Each name lookup tries these in order: an
 * unregistered player's name, then the localized "you" string if the logged-in user matches the
 * slot's player, then that player's name, then a localized fallback. The unregistered checks and
 * avatar lookups use the same two slots, so the list's order decides which side each player
 * appears on.
 */
package com.pm.rrss.data.model

import android.content.Context
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice

data class Team(
        var idTeam: Int = 0,
        var uuidTeam: String = "",
        var idMatch: Int = 0,
        var teamGroupPlayers: ArrayList<TeamGroupPlayer?> = arrayListOf()
) {
    /**
     * Needs a non-null context because it reads the logged-in user. An unregistered entry returns
     * early with its name, or "UNREGISTERED" if that name is null.
     */
    fun getTeam1UserName(showMe: Boolean = true, context: Context): String {
        return when {
            teamGroupPlayers.size > 0 -> {
                if (teamGroupPlayers[0]?.playerUnregistered != null) {
                    return teamGroupPlayers[0]?.playerUnregistered?.name ?: "UNREGISTERED"
                }
                // The match compares the logged user's id with the slot player's id turned into a
                // string. If the "you" resource is empty, the player's name is shown instead.
                return if (showMe && PlayerDevice.getLoggedUser(context).idPlayer == teamGroupPlayers[0]?.player?.idPlayer.toString()) {
                    val string = context.getString(R.string.you)
                    if (string.isNotEmpty())
                        string
                    else teamGroupPlayers[0]?.player?.namePlayer
                            ?: context.getString(R.string.player_two)
                } else {
                    teamGroupPlayers[0]?.player?.namePlayer ?: context.getString(R.string.player_two)
                }
            }
            else -> context.getString(R.string.player_two)
        }

    }

    /**
     * Unlike the side-one getter, this one accepts a null context. Then the "you" check is skipped
     * and every fallback becomes an empty string.
     */
    fun getTeam2UserName(showMe: Boolean = true, context: Context?): String {
        return when {
            teamGroupPlayers.size > 1 -> {
                if (teamGroupPlayers[1]?.playerUnregistered != null) {
                    return teamGroupPlayers[1]?.playerUnregistered?.name ?: "UNREGISTERED"
                }
                return if (showMe && context != null && PlayerDevice.getLoggedUser(context).idPlayer == teamGroupPlayers[1]?.player?.idPlayer.toString()) {
                    val string = context.getString(R.string.you)
                    if (string.isNotEmpty())
                        string
                    else teamGroupPlayers[1]?.player?.namePlayer
                            ?: context.getString(R.string.player_two)
                } else {
                    // With no context and no player name, this yields "".
                    teamGroupPlayers[1]?.player?.namePlayer ?: context?.getString(R.string.player_two)
                    ?: ""
                }
            }
            else -> context?.getString(R.string.player_two) ?: ""
        }
    }

    fun isTeam1Unregistered(): Boolean {
        return teamGroupPlayers.firstOrNull()?.playerUnregistered != null
    }

    fun isTeam2Unregistered(): Boolean {
        // The size check guards index 1. Slot 0 instead uses firstOrNull, which covers an empty
        // list.
        return teamGroupPlayers.size > 1 && teamGroupPlayers[1]?.playerUnregistered != null
    }

    /**
     * Returns the registered player's path, or an empty string when the list is empty, the entry
     * is null, or it has no player.
     */
    fun getTeam1Avatar(): String {
        return when {
            teamGroupPlayers.size > 0 -> {
                teamGroupPlayers[0]?.player?.path ?: ""
            }
            else -> {
                ""
            }
        }
    }

    fun getTeam2Avatar(): String {
        return when {
            teamGroupPlayers.size > 1 -> {
                teamGroupPlayers[1]?.player?.path ?: ""
            }
            else -> {
                ""
            }
        }
    }

}
