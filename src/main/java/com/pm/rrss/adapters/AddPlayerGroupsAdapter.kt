/*
 * Shows players as rows inflated from RowGroupPlayerBinding, and tapping a row hands that player
 * to the activity's addPlayer. Rows come from whatever list is submitted to this ListAdapter, with
 * PlayerDiffCallback deciding which rows change. The adapter holds the activity and passes it to
 * each holder on every bind.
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
import com.pm.rrss.databinding.RowGroupPlayerBinding

class AddPlayerGroupsAdapter(var activity: AddPlayerGroupActivity
) : ListAdapter<Player, RecyclerView.ViewHolder>(PlayerDiffCallback()) {
    var groups: List<Player> = ArrayList()



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayerAddGroupViewHolder(
                RowGroupPlayerBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context
        )
    }

    /**
     * The cast holds because onCreateViewHolder builds only PlayerAddGroupViewHolder, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PlayerAddGroupViewHolder).bind(item, activity)
    }

    class PlayerAddGroupViewHolder(private val binding: RowGroupPlayerBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Player, activity: AddPlayerGroupActivity) {
        with(binding) {
            player = item
            // The listener captures this bind's item, so a recycled holder bound to another player
            // gets a fresh listener for that player.
            clickListener = View.OnClickListener {
                activity.addPlayer(item)
            }
            // Applies the new variables at once rather than on the next frame, so a reused row
            // never briefly shows the previous player.
            executePendingBindings()
        }
    }
}

}
