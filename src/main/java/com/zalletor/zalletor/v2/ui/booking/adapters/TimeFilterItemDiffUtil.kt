package com.zalletor.zalletor.v2.ui.booking.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Time rows are plain strings, e.g. "09:30", so identity and content are both the text.
 */
class TimeFilterItemDiffUtil : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
