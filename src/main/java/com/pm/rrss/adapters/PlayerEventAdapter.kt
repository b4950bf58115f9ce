/*
 * Shows players as rows with a name and an image in a RecyclerView, with list changes diffed by
 * PlayerEventDiffCallback. A null entry in the submitted list becomes an invite row that runs the
 * optional click callback. A player row's click is routed through the context: in
 * CreateMatchActivity it calls showDismissSelectPlayers and then selectPlayer, and in
 * EventDetailActivity it adds the player to the match. Those actions run only when the context
 * given to the adapter is one of those activities.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pm.rrss.R
import com.pm.rrss.activities.CreateMatchActivity
import com.pm.rrss.activities.EventDetailActivity
import com.pm.rrss.data.model.Player
import kotlinx.android.synthetic.main.row_player_event.view.*

class PlayerEventAdapter (
    val context: Context,
    val click: (() -> Unit)? = null
) : ListAdapter<Player, RecyclerView.ViewHolder>(PlayerEventDiffCallback()) {


    // Inflates with attachToRoot false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_player_event, parent, false)
        return PlayerEventViewHolder(view)
    }


    // The cast holds because onCreateViewHolder only returns PlayerEventViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PlayerEventViewHolder).bind(item, context, click)
    }

    class PlayerEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // A null item renders the "invite friends" row
        fun bind(item: Player?, context: Context, click: (() -> Unit)?) {
            with(itemView) {
                if (item == null) {
                    // Cancels any image load still pending from a recycled player row, so a late
                    // load cannot replace the invite icon.
                    Glide.with(context).clear(ivImage)
                    ivImage.setImageResource(R.drawable.ic_inivite_friends)
                    txtName.text = context.getText(R.string.invite_friends)
                    // The callback runs before showDismissSelectPlayers when the host is
                    // CreateMatchActivity.
                    if (click != null) {
                        setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                click()
                                    if(context is CreateMatchActivity) {
                                        context.showDismissSelectPlayers()
                                    }
                            }

                        })
                    } else {
                        // Removes a listener left on a recycled row, so the invite row does
                        // nothing when no callback is given.
                        setOnClickListener(null)
                    }
                } else {
                    txtName.text = item.namePlayer
                    // The placeholder is used both while loading and on failure, so the image view
                    // is never left blank.
                    Glide.with(context)
                        .load(item.path)
                        .placeholder(R.drawable.ic_player_placeholder)
                        .error(R.drawable.ic_player_placeholder)
                        .into(ivImage)
                    setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Any other context leaves the click with no effect.
                            if(context is CreateMatchActivity) {
                                context.showDismissSelectPlayers()
                                context.selectPlayer(item)
                            } else if(context is EventDetailActivity) {
                                context.addPlayerToMatch(item)
                            }
                        }

                    })
                }
            }
        }
    }
}
