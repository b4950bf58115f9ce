package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows of the group settings list: one row per kind, member rows told apart by player id.
 */
class EditGroupSettingsDiffCallback : DiffUtil.ItemCallback<EditGroupListItem>() {
    override fun areItemsTheSame(oldItem: EditGroupListItem, newItem: EditGroupListItem): Boolean {
        return oldItem.type == newItem.type && (oldItem !is UserListItem || oldItem.player.idPlayer == (newItem as? UserListItem)?.player?.idPlayer)
    }

    override fun areContentsTheSame(oldItem: EditGroupListItem, newItem: EditGroupListItem): Boolean {
        return oldItem == newItem
    }
}
