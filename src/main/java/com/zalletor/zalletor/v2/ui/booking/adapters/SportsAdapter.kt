/*
 * Shows a list of Sport items and returns the tapped one to the previous navigation screen.
 * ListAdapter diffs each submitted list with SportsDiffCallback, which matches rows by id and
 * redraws them when description or icon change. Each bound row gets a click listener that reaches
 * the hosting fragment through the Hilt fragment context wrapper. The listener calls clickAction
 * when that fragment is a FragmentBase, stores the sport under "SPORT" in the previous back stack
 * entry, then pops the back stack.
 */
package com.zalletor.zalletor.v2.ui.booking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.databinding.ItemListSportsBinding
import com.zalletor.zalletor.v2.data.model.Sport
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SportsAdapter @Inject constructor() : ListAdapter<Sport, RecyclerView.ViewHolder>(SportsDiffCallback()) {

    class SportsViewHolder(private val binding: ItemListSportsBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Sport) {
            binding.sport = item
            // If the clicked view's context is not a FragmentContextWrapper, all three steps are
            // skipped and the tap does nothing. The result is stored before popBackStack so the
            // previous screen can read "SPORT" from its SavedStateHandle when it becomes current
            // again.
            binding.clickListener = View.OnClickListener {
               (it.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let { fragment ->
                   if (fragment is FragmentBase) {
                       fragment.clickAction()
                   }
               }
               // Hand the chosen sport back to the previous screen
               (it.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let { fragment ->
                   fragment.findNavController().previousBackStackEntry?.let { entry ->
                       entry.savedStateHandle?.set("SPORT", item)
                   }
               }
                (it.context as? ViewComponentManager.FragmentContextWrapper)?.fragment?.let { fragment ->
                    fragment.findNavController().popBackStack()
                }
            }
            // Applies the new sport and listener now rather than on the next frame, so a recycled
            // row does not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated unattached because RecyclerView adds it to the parent itself.
        return SportsViewHolder(ItemListSportsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates SportsViewHolder, so the cast below always succeeds.
        val sport = getItem(position)
        (holder as SportsViewHolder).bind(sport)
    }

    private class SportsDiffCallback : DiffUtil.ItemCallback<Sport>() {

        override fun areItemsTheSame(
                oldItem: Sport,
                newItem: Sport
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
                oldItem: Sport,
                newItem: Sport
        ): Boolean {
            // Only these two fields are compared, so a change to any other field of Sport with the
            // same id does not redraw the row.
            return oldItem.desSport == newItem.desSport &&
                    oldItem.icon == newItem.icon
        }
    }
}
