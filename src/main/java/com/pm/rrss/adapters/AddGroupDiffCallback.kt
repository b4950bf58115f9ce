package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the new-group list: one row per kind, player rows told apart by player id.
 */
class AddGroupDiffCallback : DiffUtil.ItemCallback<AddGroupListItem>() {
    override fun areItemsTheSame(oldItem: AddGroupListItem, newItem: AddGroupListItem): Boolean {
        return oldItem.type == newItem.type && (oldItem !is PlayerListItem || oldItem.player.idPlayer == (newItem as? PlayerListItem)?.player?.idPlayer)
    }

    override fun areContentsTheSame(oldItem: AddGroupListItem, newItem: AddGroupListItem): Boolean {
        return oldItem == newItem
    }
}
