/*
 * Matches group rows by id for a DiffUtil list and redraws a matched row when any compared field
 * differs.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.GroupEx

/**
 * Groups are the same when their ids match.
 */
class GroupDiffCallback : DiffUtil.ItemCallback<GroupEx>() {
    override fun areItemsTheSame(oldItem: GroupEx, newItem: GroupEx): Boolean {
        // A GroupEx with a null group yields a null id, so two such items, or two null ids, count
        // as the same group.
        return oldItem.group?.idGroup == newItem.group?.idGroup
    }

    override fun areContentsTheSame(oldItem: GroupEx, newItem: GroupEx): Boolean {
        return oldItem == newItem
    }
}
