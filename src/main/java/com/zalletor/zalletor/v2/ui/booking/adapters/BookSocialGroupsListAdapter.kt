/*
 * Lists GroupEx social groups for the booking social dialog, one data-bound row each. The optional
 * dialog is handed to every holder. Its context builds each row's image URL, and its createMatch
 * is called when a row is tapped. Rows are matched by group id and compared by GroupEx equality.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.databinding.ItemSocialGroupBinding
import com.zalletor.zalletor.v2.ui.booking.fragment.BottomBookingSocialDialog
import com.pm.rrss.data.model.GroupEx

class BookSocialGroupsListAdapter(
    private val fragment: BottomBookingSocialDialog?
) : ListAdapter<GroupEx, RecyclerView.ViewHolder>(BookSocialListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemSocialGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupBookingViewHolder(binding, fragment)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The context is read on every bind, so it is null when no dialog was given or the dialog
        // is not attached.
        val item = getItem(position)
        (holder as GroupBookingViewHolder).bind(item, fragment?.context)
    }

    class GroupBookingViewHolder(
        private val binding: ItemSocialGroupBinding,
        private val fragment: BottomBookingSocialDialog?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GroupEx, context: Context?) {
            binding.apply {
                group = item
                context?.let {
                    // With a null context this assignment is skipped; with a null group, urlImage
                    // becomes null.
                    urlImage = item.group?.getImageUrl(it)
                }
                // Captures this bind's item; with a null fragment the tap does nothing.
                clickListener = View.OnClickListener { fragment?.createMatch(item) }
                executePendingBindings()
            }
        }
    }

    private class BookSocialListDiffCallback : DiffUtil.ItemCallback<GroupEx>() {

        override fun areItemsTheSame(oldItem: GroupEx, newItem: GroupEx): Boolean {
            // Two items whose group is null count as the same item, since null equals null.
            return oldItem.group?.idGroup == newItem?.group?.idGroup
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: GroupEx, newItem: GroupEx): Boolean {
            return oldItem == newItem
        }
    }
}
