/*
 * Looks up the player count text and the add-player button once per row view, so binding only sets
 * the number and the click action.
 */
package com.pm.rrss.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R

/**
 * Number-of-players row of the group settings list (row_number_of_players_label).
 */
class NumberOfPlayersLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvNumberOfPlayers: TextView = view.findViewById(R.id.tvNumberOfPlayers)
    val btnAddPlayer: ImageButton = view.findViewById(R.id.btnAddPlayer)
}
