/*
 * Lists clubs in a RecyclerView, matching rows by id and redrawing them when the clubs are not
 * equal, and highlights the club that matches selectedClub. Each row binds a name, a city, a
 * distance and two click handlers. Each handler reaches the hosting fragment through the view's
 * FragmentContextWrapper and calls FragmentBase.clickAction, then selectClub or deleteSelectedClub
 * on FragmentNewReservationMap. selectedClub and showDelete are plain fields with no notify call,
 * so the owner must refresh the list after changing them before rows redraw.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.databinding.ItemListBookingClubBinding
import com.zalletor.zalletor.model.Club
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentNewReservationMap
import dagger.hilt.android.internal.managers.ViewComponentManager

class BookClubsListAdapter: ListAdapter<Club, RecyclerView.ViewHolder>(BookClubListDiffCallback()) {

    var selectedClub: Club? = null
    var showDelete: Boolean = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemListBookingClubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubsBookingViewHolder(binding)
    }

    //Draw child data
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // isSelected is true only for the row whose id equals selectedClub's id; a null
        // selectedClub leaves every row unselected.
        val current = getItem(position)
        (holder as ClubsBookingViewHolder).bind(current, current.id == selectedClub?.id, showDelete, selectedClub)
    }

    //Class to bind data per row
    class ClubsBookingViewHolder(private val binding: ItemListBookingClubBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Club, isSelected: Boolean, showDelete: Boolean, selectedClub: Club?) {
            binding.name = item.name
            binding.location = item.city.name
            // bind checks the id again, so the passed flags apply only to the selected club's row.
            // For example, with showDelete true, only that row shows the delete button.
            binding.isSelected = if (selectedClub?.id == item.id) isSelected else false
            binding.showDeleteButton = if (selectedClub?.id == item.id) showDelete else false
            // distanceToMe is printed as it stands with " Km." appended, e.g. 3.5 becomes "3.5
            // Km.".
            binding.distance = "${item.distanceToMe} Km."

            // Does nothing when the view's context is not a fragment wrapper, or when the fragment
            // is not of the expected types.
            binding.deleteSeleccion = View.OnClickListener {
                (it.context as? ViewComponentManager.FragmentContextWrapper)?.let { wrapper ->
                    (wrapper.fragment as? FragmentBase)?.clickAction()
                    (wrapper.fragment as? FragmentNewReservationMap)?.deleteSelectedClub()
                }
            }

            // selectRow only selects a club when the delete button is hidden; otherwise it is cleared.
            if (!showDelete) {
                binding.selectRow = View.OnClickListener {
                    (it.context as? ViewComponentManager.FragmentContextWrapper)?.let { wrapper ->
                        (wrapper.fragment as? FragmentBase)?.clickAction()
                        (wrapper.fragment as? FragmentNewReservationMap)?.selectClub(item)
                    }
                }
            } else {
                binding.selectRow = null
            }

            // Applies the new values right away so a recycled row never draws the previous club's
            // data.
            binding.executePendingBindings()
        }
    }



    /////////////
    // Privados
    /////////////

    private class BookClubListDiffCallback: DiffUtil.ItemCallback<Club>() {

        override fun areItemsTheSame(oldItem: Club, newItem: Club): Boolean {
            // Rows are matched by id, so a club whose other fields changed is updated in place
            // rather than removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Club, newItem: Club): Boolean {
            return oldItem == newItem
        }
    }

}
