/*
 * Shows suggested players as RowPrivateMatchPlayerBinding rows, each with a gray border on its
 * image. A tap forwards the player to didSelectPlayer on PlayersPublicPrivateMatchActivity. That
 * activity is found by casting the context captured from the parent view, not by passing it in.
 * Any other host leaves taps ignored. The displayed list is whatever is submitted, diffed through
 * SuggestedPrivateMatchDiffCallback.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.PlayersPublicPrivateMatchActivity
import com.pm.rrss.data.model.Player
import com.pm.rrss.databinding.RowPrivateMatchPlayerBinding
import com.pm.rrss.util.getColorFromId

class AddSuggestedPrivateMatchAdapter : ListAdapter<Player, RecyclerView.ViewHolder>(SuggestedPrivateMatchDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestedPrivateMatchPlayerViewHolder(
                RowPrivateMatchPlayerBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context
        )
    }

    /**
     * Safe to cast, since only SuggestedPrivateMatchPlayerViewHolder is ever created here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SuggestedPrivateMatchPlayerViewHolder).bind(item)
    }

    private class SuggestedPrivateMatchPlayerViewHolder(private val binding: RowPrivateMatchPlayerBinding, private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Player) {
            with(binding) {
                player = item
                // Each bind replaces the listener, so the tap always reports the player currently
                // shown in a recycled row.
                clickListener = View.OnClickListener {
                    (context as? PlayersPublicPrivateMatchActivity)?.didSelectPlayer(item)
                }

                // The border is only applied when a context exists. It is reapplied on every bind.
                context?.let {
                    ivImage.borderColor = it.getColorFromId(R.color.text_gray_chat)
                }
                // Forces the pending binding to run now instead of on the next frame.
                executePendingBindings()
            }
        }
    }
}
