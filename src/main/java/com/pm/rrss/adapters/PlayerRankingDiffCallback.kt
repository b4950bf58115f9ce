/*
 * Matches ranking rows by idGroupRSSPlayer for a DiffUtil list, so a player whose ranking position
 * changes stays the same item and is moved and rebound, not recreated.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.GroupPlayer

/**
 * Group players are the same when their ids match.
 */
class PlayerRankingDiffCallback : DiffUtil.ItemCallback<GroupPlayer>() {
    override fun areItemsTheSame(oldItem: GroupPlayer, newItem: GroupPlayer): Boolean {
        return oldItem.idGroupRSSPlayer == newItem.idGroupRSSPlayer
    }

    override fun areContentsTheSame(oldItem: GroupPlayer, newItem: GroupPlayer): Boolean {
        return oldItem == newItem
    }
}
