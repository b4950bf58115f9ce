/*
 * Compares filter labels for a DiffUtil list; since both checks are plain string equality, a
 * renamed label shows as one removal plus one insertion.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Filter options are plain texts.
 */
class EventFilterItemDiffUtil : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
