/*
 * Lists players as RowGroupPlayerBinding rows with a gray image border, and reports a tapped
 * player to PlayersPublicPrivateMatchActivity. The activity is not passed in. Each holder recovers
 * it by casting the parent's context, so a row does nothing on tap when the list is hosted
 * elsewhere. The rows and their updates come from the lists submitted to this ListAdapter, diffed
 * by PlayerPrivateMatchDiffCallback.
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
import com.pm.rrss.databinding.RowGroupPlayerBinding
import com.pm.rrss.util.getColorFromId

class AddPlayerPrivateMatchAdapter : ListAdapter<Player, RecyclerView.ViewHolder>(PlayerPrivateMatchDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayerPrivateMatchPlayerViewHolder(
                RowGroupPlayerBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                parent.context
        )
    }

    /**
     * The cast holds because onCreateViewHolder builds only PlayerPrivateMatchPlayerViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PlayerPrivateMatchPlayerViewHolder).bind(item)
    }

    private class PlayerPrivateMatchPlayerViewHolder(private val binding: RowGroupPlayerBinding, private val context: Context?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Player) {
            with(binding) {
                player = item
                // The safe cast turns the tap into a no-op when the context is null or is not the
                // expected activity.
                clickListener = View.OnClickListener {
                    (context as? PlayersPublicPrivateMatchActivity)?.didSelectPlayer(item)
                }

                // The border is set on every bind, so a recycled row keeps the same gray.
                context?.let {
                    ivImage.borderColor = it.getColorFromId(R.color.text_gray_chat)
                }

                // Flushes the binding right away so the row shows this player before layout.
                executePendingBindings()
            }
        }
    }
}
