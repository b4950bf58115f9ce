/*
 * Looks up the tapped player, then hands the tapped group player, the current user's group player
 * and that lookup result to the activity's admin-options display on the main thread.
 */
package com.pm.rrss.activities

import androidx.lifecycle.lifecycleScope

import com.pm.rrss.data.model.GroupPlayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditGroupAdminLoader(
    private val activity: EditGroupActivity,
    private val groupPlayer: GroupPlayer,
    private val currentGroupPlayer: GroupPlayer
) {
    fun invokeSuspend() {
        // This lookup runs on whatever thread calls invokeSuspend, and a null result is passed on
        // as is.
        val playerClicked = activity.viewModel.playerRepository.getPlayerById(groupPlayer.idPlayer)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.showAdminOptions(groupPlayer, currentGroupPlayer, playerClicked)
        }
    }
}
