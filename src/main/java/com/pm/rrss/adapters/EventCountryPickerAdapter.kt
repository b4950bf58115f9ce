/*
 * Shows country names as a single-choice picker and highlights the row whose text equals
 * selectedCountry. onBindViewHolder passes each string to ViewHolder.bind, which fills the data
 * binding, colors the row and attaches a click listener. A click updates the adapter's
 * selectedIndex and selectedCountry, then rebinds the old and new rows so that the highlight
 * moves.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.databinding.ItemListEventCountryBinding
import com.pm.rrss.util.getColorFromId

class EventCountryPickerAdapter : ListAdapter<String, EventCountryPickerAdapter.ViewHolder>(EventFilterItemDiffUtil()) {
        /**
         * Position of the highlighted row. It stays 0 until a click or the binding of the matching
         * row changes it, so the first click also refreshes row 0.
         */
        var selectedIndex = 0
        var selectedCountry = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding: ItemListEventCountryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_list_event_country, parent, false)
            return ViewHolder(binding, this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        inner class ViewHolder(val binding: ItemListEventCountryBinding, val adapter: EventCountryPickerAdapter) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: String) {
                binding.country = item
                binding.selectedCountry = selectedCountry
                binding.selectOnClick = View.OnClickListener {
                    val oldIndex = adapter.selectedIndex
                    // indexOf returns the first match, so with duplicate names the first copy is
                    // selected. For example, in [A, B, C] with B selected, tapping C moves the
                    // index from 1 to 2.
                    adapter.selectedIndex = adapter.currentList.indexOf(item)
                    this.adapter.selectedCountry = adapter.currentList.get(adapter.selectedIndex)
                    // Rebinding both positions moves the highlight: row 1 repaints as unselected
                    // and row 2 as selected.
                    adapter.notifyItemChanged(oldIndex)
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }

                if (item == selectedCountry) {
                    // Keeps selectedIndex in step when selectedCountry was assigned from outside,
                    // so that the next click refreshes the correct old row.
                    adapter.selectedIndex = adapter.currentList.indexOf(item)
                    binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context, R.color.gray_soft_toolbar))
                    binding.tvCountry.setTextColor(getColorFromId(binding.root.context, android.R.color.black))
                } else {
                    binding.tvCountry.setTextColor(getColorFromId(binding.root.context, R.color.gray_soft_toolbar))
                    binding.pnlLine.setBackgroundColor(getColorFromId(binding.root.context, android.R.color.white))
                }

                // Applies the binding values now rather than on the next frame, so a recycled row
                // never briefly shows the previous item.
                binding.executePendingBindings()
            }
        }
    }
