/*
 * Shows Club rows in a RecyclerView and lets DiffUtil work out list updates, matching rows by club
 * id and comparing their contents with equality. On every bind the adapter reads two public
 * fields, selectedClub and showDelete. The row whose id matches selectedClub is drawn as selected,
 * and it shows its delete button when showDelete is true. All other rows get neither. The fields
 * are plain vars, so setting them does not rebind any row by itself. Only rows bound after the
 * change show the new values.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.data.model.Club
import com.pm.rrss.databinding.ItemListClubBinding

class EventsClubsListAdapter : ListAdapter<Club, RecyclerView.ViewHolder>(ClubListDiffCallback()) {

    /**
     * Compared by id only, so a different Club instance with the same id still marks that row as
     * selected.
     */
    var selectedClub: Club? = null
    var showDelete: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClubsViewHolder(
            ItemListClubBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to ClubsViewHolder holds because onCreateViewHolder only ever creates that
        // holder type.
        getItem(position).apply {
            (holder as ClubsViewHolder).bind(
                item = this,
                selected = this.id == selectedClub?.id,
                showDelete = showDelete,
                selectedClub = selectedClub
            )
        }
    }

    internal class ClubsViewHolder(private val binding: ItemListClubBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Club,
            selected: Boolean,
            showDelete: Boolean,
            selectedClub: Club?
        ) {
            binding.apply {
                name = item.name
                location = item.city?.name
                // If selectedClub is null, the safe call gives null, which never equals a real
                // item id, so no row is selected.
                isSelected = if (selectedClub?.id == item.id) selected else false
                showDeleteButton = if (selectedClub?.id == item.id) showDelete else false
                // distanceToMe is written in its string form followed by " Km.".
                distance = "${item.distanceToMe} Km."

                deleteSeleccion = View.OnClickListener {
                    TODO("Pendiente de implementar")
                }

                // When showDelete is true, selectRow is not assigned here, so a recycled binding
                // keeps the listener from its earlier bind.
                if (!showDelete) {
                    selectRow =
                        View.OnClickListener {
                            TODO("Pendiente de implementar")
                        }
                }

                // Applies the bound values at once instead of on the next frame, so a recycled row
                // does not briefly show the previous club.
                executePendingBindings()
            }
        }
    }

    /**
     * areItemsTheSame on id decides which rows are the same club, and areContentsTheSame with ==
     * decides whether such a row is rebound.
     */
    private class ClubListDiffCallback : DiffUtil.ItemCallback<Club>() {
        override fun areItemsTheSame(oldItem: Club, newItem: Club): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Club, newItem: Club): Boolean =
            oldItem == newItem

    }
}
