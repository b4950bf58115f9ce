/*
 * Matches score rows by set number for a DiffUtil list.
 */
package com.pm.rrss.adapters

import androidx.recyclerview.widget.DiffUtil
import com.pm.rrss.data.model.SetMatchEx

/**
 * Sets are the same when their numbers match.
 */
class SetsDiffCallback : DiffUtil.ItemCallback<SetMatchEx>() {
    override fun areItemsTheSame(oldItem: SetMatchEx, newItem: SetMatchEx): Boolean {
        // Items whose set is null give a null number and count as the same row.
        return oldItem.set?.numberSet == newItem.set?.numberSet
    }

    override fun areContentsTheSame(oldItem: SetMatchEx, newItem: SetMatchEx): Boolean {
        // Only the set is compared, so changes elsewhere in SetMatchEx do not redraw the row.
        return oldItem.set == newItem.set
    }
}
