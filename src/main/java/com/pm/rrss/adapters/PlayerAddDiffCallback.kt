/*
 * Matches player rows by idPlayer for a DiffUtil list, so a player whose details change keeps its
 * row and is only rebound.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.Player

/**
 * Players are the same when their ids match.
 */
class PlayerAddDiffCallback : DiffUtil.ItemCallback<Player>() {
    override fun areItemsTheSame(oldItem: Player, newItem: Player): Boolean {
        return oldItem.idPlayer == newItem.idPlayer
    }

    override fun areContentsTheSame(oldItem: Player, newItem: Player): Boolean {
        return oldItem == newItem
    }
}
