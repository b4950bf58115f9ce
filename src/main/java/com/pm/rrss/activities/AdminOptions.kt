/*
 * Adds to EditGroupActivity a dialog, titled with the player's complete name, whose tapped index
 * picks one of three actions on the chosen group member.
 */
package com.pm.rrss.activities

import android.app.AlertDialog
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.Player

fun EditGroupActivity.showAdminOptions(groupPlayer: GroupPlayer, currentGroupPlayer: GroupPlayer, player: Player?){

    AlertDialog.Builder(this)
        .setTitle(player?.getCompleteName())
        .setItems(R.array.group_admin_options_for_admin){dialog, which ->
            when (which) {
                0 -> {
                    leftToBeAdmin(groupPlayer)
                }
                1 -> {
                    fireUserFromGroup(currentGroupPlayer, groupPlayer, player)
                }
                else -> {
                    goToProfile(groupPlayer, player)
                }
            }

        }.create().show()
}
