/*
 * Adds a player to one team of a public match, then shows the result on the main thread.
 */
package com.pm.rrss.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun EventInfoFragment.addToPublicMatch(uuidPlayer : String) {

    var uuidTeam = ""
    if (typeUser == ADDING_OPPONENT || typeUser == ADDING_OPPONENT_PARTNER) {
        // Opponent user types join team 2 and all others join team 1; a missing event or team
        // leaves the uuid empty.
        uuidTeam = eventEx?.event?.team2?.uuidTeam ?: ""
    }
    else uuidTeam = eventEx?.event?.team1?.uuidTeam ?: ""

    val result = viewModel.addPlayerPublicMatch(uuidTeam,uuidPlayer)

    lifecycleScope.launch(Dispatchers.Main){
        showPublicMatchResult(result)
    }
}
