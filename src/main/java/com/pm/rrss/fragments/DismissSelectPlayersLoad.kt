/*
 * Looks up each group player's full record through the view model, then on the main thread submits
 * that list to the player adapter and reveals the invite button and player container.
 */
package com.pm.rrss.fragments

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import com.pm.rrss.data.model.GroupPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun EventInfoFragment.loadDismissSelectPlayers(players:List<GroupPlayer>){
    val listP = players.map { p ->
        viewModel.getPlayer(p.idPlayer)
    }

    // The lookup runs in the caller's context. Only the adapter update and visibility changes are
    // posted to the main thread.
    lifecycleScope.launch(Dispatchers.Main) {
        viewPlayerAdapter.submitList(listP)
        val layout = requireView().findViewById<LinearLayout>(R.id.btn_invite)
        layout.visibility = View.VISIBLE
        val playerContainer = requireView().findViewById<LinearLayout>(R.id.player_container)
        playerContainer.visibility = View.VISIBLE
    }
}
