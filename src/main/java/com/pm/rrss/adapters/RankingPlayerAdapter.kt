/*
 * Shows ranked group players in a RecyclerView. Each list submitted to the ListAdapter is diffed
 * by PlayerRankingDiffCallback. onCreateViewHolder inflates one row binding per holder, and
 * onBindViewHolder passes the item at a position to that holder, which writes the player and its
 * ranking position into the layout.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.pm.rrss.activities.RankingActivity
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.databinding.RowGroupPlayerBinding

class RankingPlayerAdapter(activity: RankingActivity) : ListAdapter<GroupPlayer, RecyclerView.ViewHolder>(PlayerRankingDiffCallback()) {
    var activity = activity

    /**
     * Create new view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the row to itself.
        val view = RowGroupPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayerRankingViewHolder(view, parent.context)
    }

    /**
     * Replace the contents of a view
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val player = getItem(position)
        (holder as PlayerRankingViewHolder).bind(player)
    }

    /**
     * ViewHolder for a player row of the ranking
     */
    class PlayerRankingViewHolder(private val binding: RowGroupPlayerBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the player and its ranking position
         */
        fun bind(item: GroupPlayer) {
            binding.player = item.player
            // The layout gets the position as text, so 3 becomes "3".
            binding.position = item.rankingPosition.toString()
            // Applies the new values now rather than on the next frame, so a recycled row never
            // briefly shows the previous player.
            binding.executePendingBindings()
        }
    }
}
