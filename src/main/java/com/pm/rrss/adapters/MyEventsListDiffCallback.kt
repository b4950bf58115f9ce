/*
 * Compares an old and a new snapshot of the events list for DiffUtil so a RecyclerView redraws
 * only changed rows. Rows are first paired by equality, then their contents are compared by kind:
 * headers by title and open state, events by type, group, team, unread counts, match date and open
 * state.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.EventList
import com.pm.rrss.data.model.EventListHeader

class MyEventsListDiffCallback(
    private val oldEvents: List<EventList>,
    private val newEvents: List<EventList>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldEvents.size

    override fun getNewListSize(): Int = newEvents.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity uses equals on the whole item, so any field difference that equals sees makes
        // DiffUtil treat the row as removed and reinserted.
        return oldEvents[oldItemPosition] == newEvents[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldEvent = oldEvents[oldItemPosition]
        val newEvent = newEvents[newItemPosition]
        // The when has no else branch, so it compiles only while EventListHeader and EventEx cover
        // every EventList subtype. If the new item is of the other kind, the safe cast gives null
        // and each field is compared against null.
        return when (oldEvent) {
            is EventListHeader -> oldEvent.title == (newEvent as? EventListHeader)?.title &&
                    oldEvent.isHeaderOpen == (newEvent as? EventListHeader)?.isHeaderOpen
            is EventEx -> oldEvent.event?.type == (newEvent as? EventEx)?.event?.type &&
                    oldEvent.event?.idGroupRSS == (newEvent as? EventEx)?.event?.idGroupRSS &&
                    oldEvent.teamGroupPlayer == (newEvent as? EventEx)?.teamGroupPlayer &&
                    oldEvent.event?.unreadMessages == (newEvent as? EventEx)?.event?.unreadMessages &&
                    oldEvent.messages.count{it.read == 0} == (newEvent as? EventEx)?.messages?.count{it.read == 0} &&
                    oldEvent.event?.dateMatch == (newEvent as? EventEx)?.event?.dateMatch &&
                    oldEvent.isOpen == (newEvent as? EventEx)?.isOpen
        }
    }
}
