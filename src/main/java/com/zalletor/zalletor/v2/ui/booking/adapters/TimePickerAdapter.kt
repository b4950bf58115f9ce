/*
 * Shows a list of time strings as a single-choice picker. The selection lives in the adapter as
 * selectedTime and selectedIndex. Each bind compares its string with selectedTime to pick
 * highlighted or plain colors. A row click moves the selection and notifies only the old and new
 * positions, so just those two rows rebind and repaint.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.databinding.ItemListTimeBinding
import com.pm.rrss.util.getColorFromId

class TimePickerAdapter() :
    ListAdapter<String, TimePickerAdapter.ViewHolder>(TimeFilterItemDiffUtil()) {

    /**
     * Index of the highlighted row. It starts at 0 and is reset whenever a row equal to
     * selectedTime is bound.
     */
    var selectedIndex = 0
    var selectedTime = ""
    var isHour = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The generic inflate result is cast to the concrete binding generated for item_list_time.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_list_time,
            parent,
            false
        ) as ItemListTimeBinding
        return ViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ItemListTimeBinding, val adapter: TimePickerAdapter) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.time = item
            binding.selectedTime = selectedTime
            binding.selectOnClick = View.OnClickListener {
                // Example: selectedIndex is 2 and the user taps row 5. selectedIndex becomes 5,
                // selectedTime becomes currentList[5], and rows 2 and 5 are rebound. indexOf
                // returns the first match, so with duplicate strings the first copy is selected.
                val last = adapter.selectedIndex
                adapter.selectedIndex = adapter.currentList.indexOf(item)
                adapter.selectedTime = adapter.currentList[adapter.selectedIndex]
                adapter.notifyItemChanged(last)
                adapter.notifyItemChanged(adapter.selectedIndex)
            }

            // Matching is by string value, and selectedIndex is synced here, so a selectedTime set
            // from outside gets its index once its row is bound.
            if (item == selectedTime) {
                adapter.selectedIndex = adapter.currentList.indexOf(item)
                binding.pnlLine.setBackgroundColor(
                    getColorFromId(binding.root.context, R.color.backgroundGray)
                )
                binding.tvTime.setTextColor(
                    getColorFromId(binding.root.context, R.color.black)
                )
            } else {
                binding.tvTime.setTextColor(
                    getColorFromId(binding.root.context, R.color.gray)
                )
                binding.pnlLine.setBackgroundColor(
                    getColorFromId(binding.root.context, R.color.white)
                )
            }
            binding.executePendingBindings()
        }

    }
}
