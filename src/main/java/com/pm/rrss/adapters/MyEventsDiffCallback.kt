/*
 * Tells DiffUtil when two EventList entries, either event rows or section headers, are the same
 * entry and whether their visible content changed.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.EventList
import com.pm.rrss.data.model.EventListHeader

internal class MyEventsDiffCallback : DiffUtil.ItemCallback<EventList>() {
    override fun areItemsTheSame(oldItem: EventList, newItem: EventList): Boolean {
        // Identity rests only on idList, whatever the kind of entry.
        return oldItem.idList == newItem.idList
    }

    override fun areContentsTheSame(oldItem: EventList, newItem: EventList): Boolean {
        // If newItem is a different kind, the safe cast gives null, so any non-null old field
        // compares unequal and the row is redrawn.
        return when (oldItem) {
            is EventEx -> {
                (oldItem.event?.type == (newItem as? EventEx)?.event?.type) &&
                        (oldItem.event?.idGroupRSS == (newItem as? EventEx)?.event?.idGroupRSS) &&
                        (oldItem.teamGroupPlayer == (newItem as? EventEx)?.teamGroupPlayer) &&
                        (oldItem.event?.unreadMessages == (newItem as? EventEx)?.event?.unreadMessages) &&
                        (oldItem.messages?.count { it.read == 0 } == (newItem as? EventEx)?.messages?.count { it.read == 0 }) &&
                        (oldItem.event?.dateMatch == (newItem as? EventEx)?.event?.dateMatch) &&
                        (oldItem.isOpen == (newItem as? EventEx)?.isOpen)
            }
            is EventListHeader -> {
                // Headers are equal when both the title and the open state match.
                oldItem.title == (newItem as? EventListHeader)?.title &&
                        oldItem.isHeaderOpen == (newItem as? EventListHeader)?.isHeaderOpen
            }
        }
    }
}
