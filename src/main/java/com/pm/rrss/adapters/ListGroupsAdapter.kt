/*
 * Fills a RecyclerView with GroupEx rows, diffed by GroupDiffCallback. Each GroupViewHolder gets
 * the logged user, which decides whether a row is a pending membership. Pending rows are dimmed
 * and emptied, and tapping one asks MainRRSSSocialActivity to confirm joining. Tapping any other
 * row opens GroupDetailActivity.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.R
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.activities.MainRRSSSocialActivity
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.databinding.ItemListGroupsBinding

class ListGroupsAdapter : ListAdapter<GroupEx, RecyclerView.ViewHolder>(GroupDiffCallback()) {

    var groups: List<GroupEx> = ArrayList()
    lateinit var context: Context
    lateinit var player: PlayerDevice

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both fields are refreshed on each holder creation; the !! throws when no user is logged
        // in.
        player = PlayerDevice.getLoggedUser(parent.context)!!
        context = parent.context
        return GroupViewHolder(
            ItemListGroupsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), parent.context, player
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // context here was set by onCreateViewHolder, which runs before any holder is first bound.
        val groupsItem = getItem(position)
        (holder as GroupViewHolder).bind(groupsItem, context)
    }

    class GroupViewHolder(
        private val binding: ItemListGroupsBinding,
        private val context: Context,
        private val user: PlayerDevice
    ) : RecyclerView.ViewHolder(binding.root) {

        private val opaque = 1.0F
        private val semiTransparent = 0.5F

        init {
            // Reads binding.group at tap time, so it acts on the last bound item and ignores
            // unbound rows or groups without players.
            binding.setClickListener{
                binding.group?.let { group ->
                    if (!group.playersGroup.isNullOrEmpty()) {
                        if (group.isPendingOfGroup(user)) {
                            // Outside that activity a tap on a pending group does nothing.
                            if (context is MainRRSSSocialActivity) {
                                (context as MainRRSSSocialActivity).showJoinGroupConfirmationDialog(group)
                            }
                        } else {
                            val activity = Intent(context, GroupDetailActivity::class.java)
                            activity.putExtra("idGroup", group.group?.idGroup)
                            activity.putExtra("idGroupOwner", group.isItMeAdminOfGroup(context))
                            activity.putExtra("rkGroup", group.group?.indRanking)
                            context.startActivity(activity)
                        }
                    }
                }
            }
        }

        fun bind(item: GroupEx, context: Context) {
            // The delimiter string is removed only when the literal {{hour}} is present, and the
            // result is written back into the item, so later binds see the cleaned text.
            if(item.lastMessageText.contains("{{hour}}")) {
                item.lastMessageText = item.lastMessageText.replace(context.getString(R.string.date_match_hour_delimiter), "")
            }

            binding.group = item
            binding.lastMessageTimeAgo = item.getLastMessageTimeAgo(context)
            binding.imgUrl = item.group?.getImageUrl(context)
            // Applies the binding now, so the alpha, text and visibility set below override the
            // bound values instead of being replaced on the next frame.
            binding.executePendingBindings()

            // Pending rows are drawn at 0.5 alpha, others at 1.0.
            var rowAlpha = if (item.isPendingOfGroup(user)) semiTransparent else opaque
            binding.ivIcon.alpha = rowAlpha
            binding.tvLastMessageDate.alpha = rowAlpha
            binding.tvNumberOfPlayers.alpha = rowAlpha
            binding.tvTitle.alpha = rowAlpha
            binding.tvUser.alpha = rowAlpha
            binding.tvSubtitle.alpha = rowAlpha

            if(item.isPendingOfGroup(user)) {
                binding.tvSubtitle.text = ""
                binding.tvLastMessageDate.text = ""
                binding.tvNumberOfPlayers.visibility = View.GONE
            } else {
                binding.tvNumberOfPlayers.visibility = View.VISIBLE
            }

            // Runs after the pending branch, so a type 2 row shows the picture label even when
            // pending and its subtitle was just cleared.
            if (item.group?.typeLastMessage != null && item.group?.typeLastMessage == 2)
                binding.tvSubtitle.text = context.getString(R.string.picture)

        }
    }
}
