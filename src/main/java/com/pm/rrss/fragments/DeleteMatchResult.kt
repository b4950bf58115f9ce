package com.pm.rrss.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun EventInfoFragment.runDeleteMatchResult() {
    val event = eventEx?.event

    // Type 3 and public matches keep results per player; other matches by group and match id
    if (event?.type == 3 || (event?.isPublicMatch == true)) {
        // Matched by the string form of idPlayer; with no match nothing is deleted, yet the UI
        // below still updates.
        val player = eventEx?.teamGroupPlayer?.firstOrNull { it.idPlayer.toString() == currentUser.idPlayer }
        if (player != null) {
            viewModel.deletePublicPrivateMatchResult(player.uuidTeamGroupPlayer)
        }
    } else {
        // Throws if the event or either id is null.
        viewModel.deleteMatchResult(eventEx?.event?.idGroupRSS!!, eventEx?.event?.idMatchRSS!!)
    }

    // UI
    lifecycleScope.launch(Dispatchers.Main) {
        deleteMatchResultUi()
    }
}
