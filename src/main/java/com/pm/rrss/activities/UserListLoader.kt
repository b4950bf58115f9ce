/*
 * Builds the member list for the edited group and submits it to the activity's adapter on the main
 * thread. The current user comes first, shown as "you" with an empty last name. Every other
 * non-deleted member follows.
 */
package com.pm.rrss.activities

import androidx.lifecycle.lifecycleScope

import com.pm.rrss.R
import com.pm.rrss.adapters.EditGroupListItem
import com.pm.rrss.adapters.UserListItem
import com.pm.rrss.data.dto.PlayerDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserListLoader(
    private val user: PlayerDevice,
    private val items: ArrayList<EditGroupListItem>,
    private val activity: EditGroupActivity
) {
    fun invokeSuspend() {
        // The current user goes first, labelled as "you"
        activity.currentGroup?.playersGroup?.firstOrNull {
            it.uuid == user.playerUuid && it.deleted != 1
        }?.let { player ->
            activity.viewModel.playerRepository.getPlayerById(player.idPlayer)?.let { playerEntity ->
                items.add(UserListItem(playerEntity.copy(lastNamePlayer = "", namePlayer = activity.getString(R.string.you))))
            }
        }
        // The second pass keeps the group's order for the other members, and any player the
        // repository cannot find is left out.
        activity.currentGroup?.playersGroup?.filter {
            it.uuid != user.playerUuid && it.deleted != 1
        }?.forEach { player ->
            activity.viewModel.playerRepository.getPlayerById(player.idPlayer)?.let { playerEntity ->
                items.add(UserListItem(playerEntity))
            }
        }

        // The lookups above run on the caller's thread, and only submitList is moved to the main
        // thread.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // adapter must be set before this coroutine runs, or the !! throws.
            activity.adapter!!.submitList(items)
        }
    }
}
