/*
 * Resolves each group player to a full player record through the view model. When the current user
 * administers the event's group, their own record is dropped from that list. The remaining list is
 * submitted to the player adapter on the main thread, and the invite button and player container
 * are made visible.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun EventInfoFragment.loadSelectPlayerView(players:List<GroupPlayer>){
        val listP = players.map { p ->
        viewModel.getPlayer(p.idPlayer)
    }

    // A group admin does not get to pick themselves
    val filtered = if (eventEx!!.isMeAdminOfGroup(requireContext())){
            // Matches each player's uuid against the playerUuid stored for the logged-in device
            // user. Every other player is kept.
            listP.filter { it!!.uuid != PlayerDevice.getLoggedUser(requireContext()).playerUuid }
    }else listP

    lifecycleScope.launch(Dispatchers.Main) {
        viewPlayerAdapter.submitList(filtered)
        val layout = requireView().findViewById<LinearLayout>(R.id.btn_invite)
        layout.visibility = View.VISIBLE
        val playerContainer = requireView().findViewById<LinearLayout>(R.id.player_container)
        playerContainer.visibility = View.VISIBLE
    }
}
