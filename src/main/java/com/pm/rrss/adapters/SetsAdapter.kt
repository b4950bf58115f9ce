/*
 * Shows the sets of a match as rows whose team scores can be edited, and diffs each submitted list
 * with SetsDiffCallback. Each holder keeps the SetMatchEx it last showed. The plus and minus
 * listeners build a new SetMatch with one team's score moved by one and store it in that same
 * object. They then rebind the row so the layout shows the new score. The adapter itself is not
 * notified of the change.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.model.SetMatchEx
import com.pm.rrss.databinding.ItemListSetBinding

class SetsAdapter : ListAdapter<SetMatchEx, ViewHolder>(SetsDiffCallback()) {

    /**
     * Create new view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return SetViewHolder(ItemListSetBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Replace the contents of a view
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SetViewHolder).bind(item, position)
    }

    /**
     * ViewHolder for a set row, with buttons to add or remove
     * points of each team
     */
    class SetViewHolder(private val binding: ItemListSetBinding) : ViewHolder(binding.root) {
        /**
         * Item from the last non-null bind; the score changes read this item's set and replace it.
         */
        private lateinit var currentSet: SetMatchEx

        /**
         * Shows the set and sets the listeners that change the
         * team scores, keeping them between 0 and 99
         */
        fun bind(set: SetMatchEx?, position: Int) {
            // A null set still clears the binding below but leaves currentSet unchanged.
            if (set != null) {
                currentSet = set;
            }

            binding.set = set
            binding.addT1ClickListener = View.OnClickListener {
                // Adding stops at 99, so a score of 99 stays at 99. The listeners read the bound
                // set, which the rebinds in changeSetT1 and changeSetT2 keep equal to currentSet.
                if (binding.set!!.set!!.t1Set < 99) {
                    changeSetT1(position, 1);
                }
            }
            binding.addT2ClickListener = View.OnClickListener {
                if (binding.set!!.set!!.t2Set < 99) {
                    changeSetT2(position, 1);
                }
            }
            binding.rmT1ClickListener = View.OnClickListener {
                // Removing stops at 0, so a score never goes below zero.
                if (binding.set!!.set!!.t1Set > 0) {
                    changeSetT1(position, -1);
                }
            }
            binding.rmT2ClickListener = View.OnClickListener {
                if (binding.set!!.set!!.t2Set > 0) {
                    changeSetT2(position, -1);
                }
            }
        }

        fun changeSetT2(position: Int, iWay: Int) {
            var newSet = SetMatchEx()
            // Copies every field of the current set and shifts only t2Set by iWay, so 14 with iWay
            // -1 becomes 13.
            newSet.set = SetMatch(currentSet.set!!.id, currentSet.set!!.idMatch, currentSet.set!!.numberSet, currentSet.set!!.t1Set, currentSet.set!!.t2Set+iWay);
            currentSet.set = newSet.set
            // Rebinding shows the new score and creates the listeners again for the same position.
            bind(currentSet, position)
        }

        fun changeSetT1(position: Int, iWay: Int) {
            var newSet = SetMatchEx()
            // Same as the team 2 change, but shifts t1Set instead.
            newSet.set = SetMatch(currentSet.set!!.id, currentSet.set!!.idMatch, currentSet.set!!.numberSet, currentSet.set!!.t1Set+iWay, currentSet.set!!.t2Set);
            currentSet.set = newSet.set
            bind(currentSet, position)
        }
    }
}
