/*
 * Shows province names as a single-choice picker and highlights the row whose text equals
 * selectedProvince. Each bound row receives its string, its colors and a click listener from
 * ViewHolder.bind. A click writes the tapped position and name back into the adapter, then calls
 * notifyItemChanged on the previous and new positions so that both rows repaint.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.databinding.ItemListEventProvinceBinding
import com.pm.rrss.util.getColorFromId

class EventProvincePickerAdapter : ListAdapter<String, EventProvincePickerAdapter.ViewHolder>(EventFilterItemDiffUtil()) {
        /**
         * Row currently highlighted. It starts at 0, so the first click with no selection
         * refreshes row 0 along with the tapped row.
         */
        var selectedIndex = 0
        var selectedProvince = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: ItemListEventProvinceBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_list_event_province, parent, false)
            return ViewHolder(binding, this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        inner class ViewHolder(val binding: ItemListEventProvinceBinding, val adapter: EventProvincePickerAdapter) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: String) {
                binding.province = item
                binding.selectedProvince = selectedProvince
                binding.selectOnClick = View.OnClickListener {
                    val oldIndex = adapter.selectedIndex
                    // With duplicate names indexOf picks the first copy. For example, in [X, Y, Z]
                    // with Y selected, tapping Z changes the index from 1 to 2.
                    adapter.selectedIndex = adapter.currentList.indexOf(item)
                    this.adapter.selectedProvince = adapter.currentList.get(adapter.selectedIndex)
                    // Rebinding the old position clears its highlight, and rebinding the new
                    // position draws it.
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }

                if (item == selectedProvince) {
                    // Resyncs the index when selectedProvince was set directly, so that a later
                    // click clears the correct row. A selected row gets a gray line and black
                    // text, and the others get gray text on a white line.
                    adapter.selectedIndex = adapter.currentList.indexOf(item)
                    binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context, R.color.gray_soft_toolbar))
                    binding.tvProvince.setTextColor(getColorFromId(binding.root.context, android.R.color.black))
                } else {
                    binding.tvProvince.setTextColor(getColorFromId(binding.root.context, R.color.gray_soft_toolbar))
                    binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context, android.R.color.white))
                }

                // Forces the pending binding values onto the views immediately, so recycled rows
                // never show stale text.
                binding.executePendingBindings()
            }
        }
    }
