/*
 * Holds one player's entry in a team for a match, either a registered player or an unregistered
 * one, with integer flags. colorInTeam picks the playing color resource when confirmed converts to
 * true and the pending color otherwise.
 */
package com.pm.rrss.data.model

import com.pm.rrss.R
import com.pm.rrss.util.toBoolean

data class TeamGroupPlayer(
    var idTeamGroupPlayer: Int = 0,
    var idTeam: Int = 0,
    var idGroupRssPlayer: Int? = 0,
    var idPlayer: Int? = 0,
    var confirmed: Int = 0,
    var challenged: Int = 0,
    var couple: Int = 0,
    var idMatch: Int = 0,
    var uuidTeamGroupPlayer: String = "",
    var playerUnregistered: PlayerUnregistered? = null,
    var player: Player? = null,
) {

    val colorInTeam: Int
        get() {
            return when {
                confirmed.toBoolean() -> R.color.state_playing
                else -> R.color.state_pending
            }
        }
}
