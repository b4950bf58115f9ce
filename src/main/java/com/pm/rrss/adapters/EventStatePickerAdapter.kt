/*
 * Shows state names as a single-choice picker and highlights the row equal to selectedState. bind
 * stores the string in the data binding, colors the row and sets a click listener. The listener
 * records the tapped position and name on the adapter and rebinds the previous and new rows, which
 * repaints both rows through the same bind.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.databinding.ItemListEventStateBinding
import com.pm.rrss.util.getColorFromId

class EventStatePickerAdapter : ListAdapter<String, EventStatePickerAdapter.ViewHolder>(EventFilterItemDiffUtil()) {
        /**
         * Highlighted position. It starts at 0 before any selection, so the first click also
         * rebinds row 0.
         */
        var selectedIndex = 0
        var selectedState = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: ItemListEventStateBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_list_event_state, parent, false)
            return ViewHolder(binding, this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        inner class ViewHolder(val binding: ItemListEventStateBinding, val adapter: EventStatePickerAdapter) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: String) {
                binding.state = item
                binding.selectedState = selectedState
                binding.selectOnClick = View.OnClickListener {
                    val oldIndex = adapter.selectedIndex
                    // indexOf takes the first equal entry, so with duplicates the earliest copy is
                    // selected. In [P, Q, R] with Q selected, tapping R moves the index from 1 to
                    // 2.
                    adapter.selectedIndex = adapter.currentList.indexOf(item)
                    this.adapter.selectedState = adapter.currentList.get(adapter.selectedIndex)
                    // Both notifications are needed: without the first, the old row stays
                    // highlighted, and without the second, the new row is not painted.
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }

                if (item == selectedState) {
                    // Updates the index when selectedState was assigned externally, so the next
                    // click refreshes the right old row.
                    adapter.selectedIndex = adapter.currentList.indexOf(item)
                    binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context, R.color.gray_soft_toolbar))
                    binding.tvState.setTextColor(getColorFromId(binding.root.context, android.R.color.black))
                } else {
                    binding.tvState.setTextColor(getColorFromId(binding.root.context, R.color.gray_soft_toolbar))
                    binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context, android.R.color.white))
                }

                // Pushes the binding values to the views now, not on the next frame, so a reused
                // row never shows its earlier item.
                binding.executePendingBindings()
            }
        }
    }
