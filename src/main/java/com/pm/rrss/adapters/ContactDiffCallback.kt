/*
 * Lets a DiffUtil-driven contact list match old and new rows and decide when a matched row must be
 * redrawn.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.dto.Contact

/**
 * Contacts are the same when phone and email match.
 */
class ContactDiffCallback : DiffUtil.ItemCallback<Contact>() {
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
        // Two contacts whose phone and email are both null count as the same contact.
        return oldItem.phone == newItem.phone && oldItem.email == newItem.email
    }

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
        // Uses Contact's equals, so a change in any compared field rebinds the row.
        return oldItem == newItem
    }
}
