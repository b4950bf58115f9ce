/*
 * Lists the players already added as RowAddedMemberBinding rows, and tapping one calls
 * removePlayer on the activity. AddPlayerGroupsAdapter takes the same activity type and calls
 * addPlayer instead. The rows reflect whatever list is submitted, diffed by PlayerAddDiffCallback.
 * The nested holder shares its name with the one in AddPlayerGroupsAdapter, but each is scoped to
 * its own adapter.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.activities.AddPlayerGroupActivity
import com.pm.rrss.data.model.Player
import com.pm.rrss.databinding.RowAddedMemberBinding

class AddedMembersAdapter(val activity: AddPlayerGroupActivity
) : ListAdapter<Player, RecyclerView.ViewHolder>(PlayerAddDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayerAddGroupViewHolder(
                RowAddedMemberBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context
        )
    }

    /**
     * The cast holds because this adapter's onCreateViewHolder creates only its own nested
     * PlayerAddGroupViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PlayerAddGroupViewHolder).bind(item, activity)
    }

    class PlayerAddGroupViewHolder(private val binding: RowAddedMemberBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Player, activity: AddPlayerGroupActivity) {
        with(binding) {
            player = item
            // The listener binds to this row's item, so recycling never removes the wrong player.
            clickListener = View.OnClickListener {
                activity.removePlayer(item)
            }
            // Applies the binding immediately so the row is up to date before it is measured.
            executePendingBindings()
        }
    }
}

}
