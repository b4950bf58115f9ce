/*
 * Matches chat rows by message id for a DiffUtil list.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.Message

/**
 * Messages are the same when their ids match.
 */
class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        // Any other change, such as read state or text, leaves the row in place but rebinds it.
        return oldItem == newItem
    }
}
