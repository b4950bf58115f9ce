/*
 * Shows a paged list of chat messages in a RecyclerView, choosing one of seven row layouts per
 * message. getItemViewType maps the message type (3 header, 2 picture, 4 match, anything else
 * text) and whether the logged user wrote it to a view type id. onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder hands the item to that holder's bind. Every
 * holder resolves the author, either from the message itself or through the group's membership
 * lists, and decides whether to show a date separator by comparing the formatted day with the
 * previous item in currentList. Match rows send clicks to goToEvent, which opens the event only
 * inside GroupDetailActivity when canGoDetailEvent is set.
 */
package com.pm.rrss.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pm.rrss.activities.GroupDetailActivity
import com.pm.rrss.activities.ImageViewerActivity
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.Message
import com.pm.rrss.data.model.Player
import com.pm.rrss.databinding.ItemCurrentUserMatchBinding
import com.pm.rrss.databinding.ItemCurrentUserMessageBinding
import com.pm.rrss.databinding.ItemCurrentUserPhotoBinding
import com.pm.rrss.databinding.ItemHeadingTextBinding
import com.pm.rrss.databinding.ItemOtherUserMatchBinding
import com.pm.rrss.databinding.ItemOtherUserMessageBinding
import com.pm.rrss.databinding.ItemOtherUserPhotoBinding
import com.pm.rrss.util.formatTo
import java.text.SimpleDateFormat
import java.util.Locale


/**
 * Adapter over a PagedList of Message with diffing delegated to MessageDiffCallback. canGoToDetail
 * is copied into the mutable canGoDetailEvent, which is checked again on every match click.
 */
class ListMessagesAdapter(
    val context: Context,
    canGoToDetail: Boolean
) :
    PagedListAdapter<Message, RecyclerView.ViewHolder>(MessageDiffCallback()) {

//accedemos a los datos del usuario
    var event: EventEx? = null
    /**
     * getItemViewType reads group on every call, but holders get it only when onCreateViewHolder
     * builds them. Set it before rows are created: holders built earlier keep the value they were
     * given, possibly null.
     */
    var group: GroupEx? = null
    /**
     * Evaluated once when the adapter is constructed and kept for its lifetime; getItemViewType
     * compares each author against this value.
     */
    val user = PlayerDevice.getLoggedUser(context)
    /**
     * When false, goToEvent ignores match clicks even inside GroupDetailActivity.
     */
    var canGoDetailEvent=canGoToDetail

    //hacemos los tipos para el sticky header
    private val OWN_MESSAGE = 1
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. The value 0,
     * which RecyclerView's default getItemViewType returns, matches none of them and falls through
     * to the own-text layout.
     */
    private val OTHER_USER_MESSAGE = 2
    private val OWN_PICTURE = 3
    private val OTHER_USER_PICTURE = 4
    private val HEAD = 5
    private val OTHER_USER_MATCH = 6
    private val OWN_MATCH = 7


    /**
     * ViewHolder de los mensajes de texto del usuario actual.
     */
    class MessageViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemCurrentUserMessageBinding,
        private val group: GroupEx?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Pinta un mensaje del usuario actual. La fecha solo se muestra si es el primer mensaje
         * o si cambia respecto a la del mensaje anterior.
         *
         * @param item Mensaje obtenido que se va a pintar
         */

        fun bind(item: Message?) {

            // The author comes from two lookups. The message's idgroupPlayer finds a GroupPlayer
            // by idGroupRSSPlayer, and that member's idPlayer then finds the Player in
            // group.players. No group, no membership list, or no match at either step gives null.
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            // A player already attached to the message takes precedence over the group lookup.
            binding.player = item?.player ?: playerAuthor
            binding.message = item
            // createAt must be set: the !! throws NullPointerException when it is null, before the
            // date fields are bound.
            val dateMessage: String =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt!!)
            // The comparison with getItem(0) uses Message equality, so an item equal to the first
            // one also shows its date.
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                // The position is recovered with indexOf on currentList, not from the holder's
                // adapter position. A missing item or a null list gives -1, and that hides the
                // date, as does position 0. Example: the item at index 5 is compared with index 4,
                // and the date shows only when their dd/MM/yyyy strings differ, i.e. the two
                // messages fall on different days in the default time zone.
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    // A previous message without createAt gives an empty string. That never equals
                    // a formatted date, so the separator is shown.
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }

            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage

            binding.executePendingBindings()
        }
    }
    /**
     * Row for text messages from other users. It uses the same author and date logic as
     * MessageViewHolder, but a missing createAt gives an empty date string instead of throwing.
     */
    class MessageOtherViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemOtherUserMessageBinding,
        private val group: GroupEx?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Message?) {
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            binding.player = item?.player ?: playerAuthor
            binding.message = item

            // If both this message and the previous one lack createAt, both strings are empty and
            // the separator stays hidden.
            val dateMessage = if ((item?.createAt ?: null) != null) {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt)
            } else {
                ""
            }
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }
            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage


            binding.executePendingBindings()
        }
    }

    /**
     * Photo row for other users' messages. The context passed to bind is the adapter's own
     * context; it is used both to build the image URL and to start the viewer.
     */
    class MessageOtherImageViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemOtherUserPhotoBinding,
        private val group: GroupEx?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message?, context: Context) {
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            binding.player = item?.player ?: playerAuthor
            binding.message = item

            val dateMessage: String =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt!!)
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }
            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage

            //proporcionamos el onCLickListener
            binding.clickListener = View.OnClickListener {
                // The listener reads binding.message only when tapped, so a recycled holder opens
                // the image of the message it currently shows. The URL is sent to
                // ImageViewerActivity under the "path" extra.
                val intent = Intent(context, ImageViewerActivity::class.java)
                intent.putExtra("path", binding.message?.getImageUrl(context))
                context.startActivity(intent)

            }

            binding.executePendingBindings()

        }
    }

    /**
     * Photo row for the logged user's own messages. Binding, date separator and tap handling match
     * MessageOtherImageViewHolder, but it inflates the current-user photo layout.
     */
    class MessageImageViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemCurrentUserPhotoBinding,
        private val group: GroupEx?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message?, context: Context) {
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            binding.player = item?.player ?: playerAuthor
            binding.message = item

            val dateMessage: String =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt!!)
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }
            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage

            //proporcionamos el onCLickListener
            binding.clickListener = View.OnClickListener {
                // As in the other photo row, the URL is taken from the message bound at tap time,
                // not from the item passed to this bind.
                val intent = Intent(context, ImageViewerActivity::class.java)
                intent.putExtra("path", binding.message?.getImageUrl(context))
                context.startActivity(intent)

            }

            binding.executePendingBindings()
        }


    }

    /**
     * Row for messages of type 3. It binds player, message and the date separator like the text
     * rows, but uses the heading layout.
     */
    class MessageHeaderViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemHeadingTextBinding,
        private val group: GroupEx?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message?) {
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            binding.player = item?.player ?: playerAuthor
            binding.message = item

            val dateMessage: String =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt!!)
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }
            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage

            binding.executePendingBindings()

        }


    }

    /**
     * Row for match messages (type 4) sent by the logged user; tapping it may open the linked
     * event through the adapter.
     */
    class MatchViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemCurrentUserMatchBinding,
        private val group: GroupEx?
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message?) {
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            binding.player = item?.player ?: playerAuthor
            binding.message = item
            binding.clickListener = View.OnClickListener {
                // Any exception thrown while building the event or navigating is caught and
                // dropped, so such a tap does nothing. An event whose idMatchRSS is 0 is also
                // ignored.
                try {
                    val event = (item?.getEvent())
                    if (event != null && event.idMatchRSS != 0) {
                        adapter.goToEvent(event)
                    }
                } catch (ex: Exception) {
                }
            }
            val dateMessage: String =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt!!)
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }
            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage

            binding.executePendingBindings()

        }

    }

    /**
     * Match row for other users. Unlike the other holders, it receives the adapter's context at
     * construction and uses it to format the event type, date and time text.
     */
    class MatchOtherViewHolder(
        private val adapter: ListMessagesAdapter,
        private val binding: ItemOtherUserMatchBinding,
        private val group: GroupEx?,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message?) {
            val playerAuthor: Player? = if (group != null && group.playersGroup != null) {
                group.playersGroup?.find { it.idGroupRSSPlayer == item?.idgroupPlayer }
            } else {
                null
            }?.let { playerGroup ->
                (group?.players ?: listOf()).find { it.idPlayer == playerGroup.idPlayer }
            }

            binding.player = item?.player ?: playerAuthor
            binding.typeEventText= binding.message?.getTyeEventText(context)
            binding.matchDate = binding.message?.getMatchDate(context)
            binding.matchTime = binding.message?.getMatchTime(context)

            binding.message = item

            // Same click rule as MatchViewHolder: exceptions are swallowed and an idMatchRSS of 0
            // is skipped.
            binding.clickListener = View.OnClickListener {
                try {
                    val event = (item?.getEvent())
                    if (event != null && event.idMatchRSS != 0) {
                        adapter.goToEvent(event)
                    }
                } catch (ex: Exception) {

                }
            }

            // Unlike MessageOtherViewHolder, a null createAt throws here.
            val dateMessage = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(item?.createAt!!)
            val visibilityDate = if (adapter.getItem(0) == item) {
                true
            } else if (adapter.itemCount <= 1) {
                false
            } else {
                val position=adapter.currentList?.indexOf(item)?:-1
                if(position>0){
                    val prevMessage=adapter.currentList?.get( position- 1)
                    val prevDateMessage = if ((prevMessage?.createAt ?: null) != null) {
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(prevMessage?.createAt)
                    } else {
                        ""
                    }
                    prevDateMessage != dateMessage
                }else {
                    false
                }
            }
            binding.visitiblityDate = visibilityDate
            binding.dateMessage = dateMessage

            // These lines run after binding.message has been assigned, so the event type, date and
            // time come from the current item. They overwrite the values set near the top of bind,
            // which read whatever message the binding held before.
            binding.typeEventText= binding.message?.getTyeEventText(context)
            binding.matchDate = binding.message?.getMatchDate(context)
            binding.matchTime = binding.message?.getMatchTime(context)
            // sustituye el marcador {{hour}} por la hora del partido
            val textMessage = item?.textmessage
            // A null or empty text, or one without the {{hour}} marker, is shown unchanged.
            // Otherwise a missing event.dateMatch gives an empty hour. For example, "Kick-off {{hour}}" with a
            // 18:30 match becomes "Kick-off 18:30".
            binding.matchHour = if(textMessage.isNullOrEmpty()||!textMessage.contains("{{hour}}"))
                textMessage
            else
                textMessage.replace("{{hour}}",item?.getEvent()?.dateMatch?.formatTo(format = "HH:mm") ?: "")
            binding.executePendingBindings()
        }
    }

    /**
     * Each view type gets its own binding, inflated against parent without attaching it. Any
     * unknown type, including 0, falls through to the own-text layout. Every holder receives the
     * adapter and the current group; only MatchOtherViewHolder also gets the context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {

        if(viewType==OTHER_USER_MESSAGE){
            val binding = ItemOtherUserMessageBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MessageOtherViewHolder(this,binding,group)
        }
        if(viewType==HEAD){
            val binding = ItemHeadingTextBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MessageHeaderViewHolder(this,binding,group)
        }
        if(viewType==OTHER_USER_PICTURE){
            val binding = ItemOtherUserPhotoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MessageOtherImageViewHolder(this,binding,group)
        }
        if(viewType==OWN_PICTURE){
            val binding = ItemCurrentUserPhotoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MessageImageViewHolder(this,binding,group)
        }
        if(viewType==OWN_MATCH){
            val binding = ItemCurrentUserMatchBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MatchViewHolder(this,binding,group)
        }
        if(viewType==OTHER_USER_MATCH){
            val binding = ItemOtherUserMatchBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MatchOtherViewHolder(this,binding,group,context)
        }
        if(viewType==OWN_MESSAGE){
            val binding = ItemCurrentUserMessageBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return MessageViewHolder(this,binding,group)
        }
        val binding = ItemCurrentUserMessageBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MessageViewHolder(this,binding,group)

    }

    /**
     * Dispatch is by holder class, not by view type. Image holders also get the adapter's context.
     * getItem returns null for a not-yet-loaded placeholder when placeholders are enabled, and
     * each bind receives that null as is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MessageViewHolder -> holder.bind(item)
            is MessageOtherViewHolder -> holder.bind(item)
            is MessageImageViewHolder -> holder.bind(item,context)
            is MessageOtherImageViewHolder -> holder.bind(item,context)
            is MatchViewHolder -> holder.bind(item)
            is MatchOtherViewHolder -> holder.bind(item)
            is MessageHeaderViewHolder-> holder.bind(item)
        }

    }

    /**
     * Type 3 is always HEAD, whatever the login state or author. Worked case without a group: a
     * type 2 message whose player.idPlayer is 7 and a logged user whose idPlayer is "7" compare
     * "7" with "7" and give OWN_PICTURE. Any other author gives OTHER_USER_PICTURE.
     */
    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        return if(item?.type==3){
            HEAD
        }else if (PlayerDevice.isUserLogged(context)) {
            // Without a group, ownership compares idPlayer as text: the message's numeric id is
            // turned into a string to match the user's idPlayer.
            if(group==null){
                if (item?.player?.idPlayer?.toString()==user.idPlayer) {
                    if(item?.type==2) OWN_PICTURE else if(item?.type==4) OWN_MATCH else OWN_MESSAGE
                } else {
                    if(item?.type==2) OTHER_USER_PICTURE else if(item?.type==4) OTHER_USER_MATCH else OTHER_USER_MESSAGE
                }
            }else {
                // With a group, the author is resolved the same way the holders do it, but
                // item.player is ignored here. Ownership is then decided by uuid instead of
                // idPlayer.
                val playerAuthor: GroupPlayer? =
                    if (group?.playersGroup != null) {
                        group?.playersGroup?.find { it.idGroupRSSPlayer==item?.idgroupPlayer }
                    } else {
                        null
                    }

                val player: Player? = if (group != null && group?.players != null) {
                    (group?.players ?: listOf()).find { it.idPlayer == playerAuthor?.idPlayer }
                } else {
                    null
                }

                if (player?.uuid == user.playerUuid) {
                    if(item?.type==2) OWN_PICTURE else if(item?.type==4) OWN_MATCH else OWN_MESSAGE
                } else if(item?.type==2) OTHER_USER_PICTURE else if(item?.type==4) OTHER_USER_MATCH else OTHER_USER_MESSAGE


            }
        } else {
            // When nobody is logged in, RecyclerView's default type 0 is returned, so every
            // non-header row uses the own-text layout.
            super.getItemViewType(position)
        }

    }

    /**
     * Called only from the two match rows' click listeners. It navigates only when the adapter's
     * context is a GroupDetailActivity and canGoDetailEvent is true; otherwise the call does
     * nothing.
     */
    private fun goToEvent(event: Event) {
        //vamos al evento
        val context = context
        if (context is GroupDetailActivity && canGoDetailEvent) {
            context.goToEvent(event)
        }
    }

}
