/*
 * Gives a ListAdapter the item rules for diffing the public events list. Rows are paired by
 * idList, then their contents are compared per kind: headers by title and open state, events by
 * type, group, team, unread counts, match date and open state.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.EventList
import com.pm.rrss.data.model.EventListHeader

class PublicEventsDiffCallback : DiffUtil.ItemCallback<EventList>() {
    override fun areItemsTheSame(oldItem: EventList, newItem: EventList): Boolean {
        // Pairing by idList lets a row whose other fields change be rebound in place instead of
        // removed and reinserted.
        return oldItem.idList == newItem.idList
    }

    override fun areContentsTheSame(oldItem: EventList, newItem: EventList): Boolean {
        // If the new item is of the other kind, the safe cast gives null and each field is
        // compared against null.
        return when(oldItem) {
            is EventListHeader -> oldItem.title == (newItem as? EventListHeader)?.title &&
                    oldItem.isHeaderOpen == (newItem as? EventListHeader)?.isHeaderOpen
            is EventEx -> oldItem.event?.type == (newItem as? EventEx)?.event?.type &&
                    oldItem.event?.idGroupRSS == (newItem as? EventEx)?.event?.idGroupRSS &&
                    oldItem.teamGroupPlayer == (newItem as? EventEx)?.teamGroupPlayer &&
                    oldItem.event?.unreadMessages == (newItem as? EventEx)?.event?.unreadMessages &&
                    oldItem.messages.count{it.read == 0} == (newItem as? EventEx)?.messages?.count{it.read == 0} &&
                    oldItem.event?.dateMatch == (newItem as? EventEx)?.event?.dateMatch &&
                    oldItem.isOpen == (newItem as? EventEx)?.isOpen
        }
    }
}
