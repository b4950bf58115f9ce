/*
 * Looks up the tapped group member on the calling thread, then on the main thread shows a dialog
 * titled with that member's complete name, and sends the chosen item back to the activity.
 */
package com.pm.rrss.activities

import android.app.AlertDialog

import androidx.lifecycle.lifecycleScope

import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditGroupMemberLoader(
    private val activity: EditGroupActivity,
    private val groupPlayer: GroupPlayer,
    private val currentGroupPlayer: GroupPlayer
) {
    fun invokeSuspend() {
        // The repository call happens before launch, so only the dialog is moved to the main
        // thread; a null player leaves the title null.
        val playerClicked = activity.viewModel.playerRepository.getPlayerById(groupPlayer.idPlayer)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            AlertDialog.Builder(activity)
                .setTitle(playerClicked?.getCompleteName())
                .setItems(R.array.group_admin_options_for_member) { dialog, which ->
                    when (which) {
                        0 -> activity.setPlayerAsAdmin(groupPlayer)
                        1 -> activity.fireUserFromGroup(currentGroupPlayer,groupPlayer,playerClicked)
                        else -> activity.goToProfile(groupPlayer,playerClicked)
                    }
                }
                .create().show()
        }
    }
}
