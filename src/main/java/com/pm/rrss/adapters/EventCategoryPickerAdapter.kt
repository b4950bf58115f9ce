/*
 * Shows category strings in a RecyclerView with a single selection. The selection lives in two
 * adapter fields: the selected text and its index in the current list. Tapping a row updates both
 * fields and rebinds only the old and new rows. During binding, a row is highlighted when its text
 * equals the selected text.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.databinding.ItemListEventCategoryBinding
import com.pm.rrss.util.getColorFromId

class EventCategoryPickerAdapter() :
    ListAdapter<String, EventCategoryPickerAdapter.ViewHolder>(EventFilterItemDiffUtil()) {


    /**
     * Resynced from bind each time the selected row is bound, so it follows the list if items
     * move.
     */
    var selectedIndex =0
    /**
     * Compared by value, so if the list held duplicate strings, every matching row would be
     * highlighted.
     */
    var selectedState ="";

    inner class ViewHolder(val binding: ItemListEventCategoryBinding,val adapter: EventCategoryPickerAdapter) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.category = item
            binding.selectedCategory =selectedState
            binding.selectOnClick =
                View.OnClickListener {
                    var oldIndex=adapter.selectedIndex
                    // indexOf picks the first occurrence of a duplicate string.
                    adapter.selectedIndex=adapter.currentList.indexOf(item)
                    adapter.selectedState=adapter.currentList.get( adapter.selectedIndex)
                    // Both positions are notified so only those two rows rebind: with row 0
                    // selected, tapping row 3 redraws rows 0 and 3.
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
            if (item==selectedState){
                adapter.selectedIndex=adapter.currentList.indexOf(item)
                binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context,R.color.gray_soft_toolbar))
                binding.tvCategory.setTextColor(getColorFromId(binding.root.context,android.R.color.black))
            }else
            {
                binding.tvCategory.setTextColor(getColorFromId(binding.root.context,R.color.gray_soft_toolbar))
                binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context,android.R.color.white))
            }

            // Applies the bound values now instead of on the next frame, so a recycled row never
            // shows stale colors.
            binding.executePendingBindings()
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemListEventCategoryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_list_event_category, parent, false
        )
        return ViewHolder(binding, this)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }



}
