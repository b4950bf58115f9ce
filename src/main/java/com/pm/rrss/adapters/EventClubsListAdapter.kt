/*
 * Lists ClubEvents rows, with diffing done by id and by equality. The selectedClub and showDelete
 * fields are read at bind time to set each row's selected and delete-button flags. A row tap is
 * sent to the hosting context when that context implements EventClubSelectedInteface, but only
 * when delete mode is off. The distance string is shown in km with two decimals.
 */
package com.pm.rrss.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.data.dto.ClubEvents
import com.pm.rrss.databinding.ItemListEventClubBinding

class EventClubsListAdapter :
    ListAdapter<ClubEvents, RecyclerView.ViewHolder>(EventClubListDiffCallback()) {


    /**
     * Setting these fields refreshes nothing by itself; rows only pick up new values when they are
     * rebound.
     */
    var selectedClub:ClubEvents? =null;
    var showDelete:Boolean=false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding= ItemListEventClubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClubsBookingViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The selected flag is true when the row's id equals the selected club's id, with equals
        // called on the row id.
        val item: ClubEvents = getItem(position)
        (holder as ClubsBookingViewHolder).bind(item,item.id.equals(selectedClub?.id),showDelete,selectedClub)
    }

    class ClubsBookingViewHolder(

        private val binding: ItemListEventClubBinding
    ) : RecyclerView.ViewHolder(binding.root) {



        fun bind(item: ClubEvents, selected : Boolean,showDelete:Boolean,selectedClub: ClubEvents?) {
            binding.name=item.name
            binding.location= item.province
            // True only when a club is selected, its id matches, and selected is true.
            binding.isSelected= (selectedClub!=null && selectedClub.id.equals(item.id) && selected)
            // In delete mode the button appears only on the selected row.
            binding.showDeleteButton= (selectedClub!=null && selectedClub.id.equals(item.id) && showDelete)
            binding.distance = null
            item.distance?.let{
                // A distance that is not a number leaves binding.distance empty.
                val distance = it.toDoubleOrNull()

                if(distance != null){
                    // The value is divided by 1000 and labelled Km: "1534" gives 1.534, shown as
                    // "1.53 Km." String.format uses the default locale, so the decimal separator
                    // can be a comma.
                    val valorEnKm = distance/1000
                    binding.distance = "${String.format("%.2f",valorEnKm)} Km."
                }

            }
            // In delete mode the row click is removed, so tapping a row selects nothing.
            if (!showDelete)
                binding.selectRow = View.OnClickListener {
                    (it.context as? EventClubSelectedInteface)?.didSelectedClub(item)
                }
            else
                binding.selectRow = null


            binding.executePendingBindings()
        }


    }

    private class EventClubListDiffCallback : DiffUtil.ItemCallback<ClubEvents>() {

        override fun areItemsTheSame(oldItem: ClubEvents, newItem: ClubEvents): Boolean {
            // Identity is the id alone, so an edited club with the same id is animated as a
            // change, not a replacement.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ClubEvents, newItem: ClubEvents): Boolean {
            // Uses equals, so any field difference reported by ClubEvents' equals triggers a
            // rebind.
            return oldItem == newItem
        }
    }

}
