package com.zalletor.zalletor.v2.ui.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.zalletor.zalletor.model.ClubFilterData

/**
 * Clubs of a booking search are the same row when their ids match; the data class equality
 * decides whether the row must be redrawn.
 */
class ClubFilterItemDiffUtil : DiffUtil.ItemCallback<ClubFilterData>() {

    override fun areItemsTheSame(oldItem: ClubFilterData, newItem: ClubFilterData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ClubFilterData, newItem: ClubFilterData): Boolean {
        return oldItem == newItem
    }
}
