/*
 * Keeps chat messages in the local database in step with the remote PostApi for groups, events,
 * challenges and public or private matches. Send paths build multipart bodies from a Message and
 * post them. They store the server copy with status 2 on success, or a local copy with status 1 on
 * failure, and both are marked read. Read paths return LiveData paged lists backed by MessageDao,
 * either after a refresh from the service or around one. Refreshes insert only rows that differ
 * from the stored ones. A group refresh can also report the group as read. Two broadcast
 * receivers, registered once through subscriteToBroadcast, let intents that carry a group id start
 * a refresh for that group.
 */
package com.pm.rrss.data.repository

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.pm.rrss.R
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.GroupDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.ObjectTypeDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Message
import com.pm.rrss.data.response.SendMessageApiResponse
import com.pm.rrss.util.MESSAGES_PAGE_SIZE
import com.pm.rrss.util.ncr.E
import com.pm.rrss.util.formatTo
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Scoped as a singleton by the injector, so the receivers and the isFirstTime flag are shared by
 * every class that gets this repository injected.
 */
@Singleton
class MessageRepository @Inject constructor(
    private val webservice: PostApi,
    private val messageDao: MessageDao,
    private val groupDao: GroupDao,
    private val objectTypeDao: ObjectTypeDao
) {
    /**
     * Both receivers are built with this repository so their onReceive can call its refresh
     * methods.
     */
    private val broadcastUpdateMessage = BroadcastUpdateMessagesPublicPrivateMatch(this)
    private val broadcastUpdateGroupsMesages = BroadcastUpdateGroupsMessages(this)
    /**
     * Guards registration. It turns false only after both registerReceiver calls have returned
     * without throwing.
     */
    var isFirstTime = true

    /**
     * With a null context both registrations are skipped, but the flag is still cleared, so a
     * later call with a real context registers nothing.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun subscriteToBroadcast(context: Context?) {
        try {
            if (isFirstTime) {
                context?.registerReceiver(
                    broadcastUpdateGroupsMesages,
                    GroupMessagesBroadcastFilter()
                )
                context?.registerReceiver(broadcastUpdateMessage, PublicPrivateMatchMessagesBroadcastFilter())
                isFirstTime = false
            }
        } catch (e: Exception) {
            // If a registration throws before the flag is cleared, it stays true and the next call
            // tries again.
            Log.e("javaClass", "Error al registrar el broadcast", e)
        }
    }

    /**
     * idEvent null or 0 targets the whole group, and any other value targets that event inside the
     * group. Rows are marked read locally before the network call, so a failed request still
     * leaves them read on the device.
     */
    suspend fun setMessagesRead(
        user: PlayerDevice,
        idGroup: Int,
        idEvent: Int? = null,
        isChallenge: Boolean = false,
        context: Context
    ) {
        // Sorting newest first makes messages[0] the most recent unread message, which sets the
        // read date sent below.
        val messages =
            if (idEvent == null || idEvent == 0) messageDao.getMessagesOfGroupUnread(idGroup)
                .sortedByDescending { it.createAt }
            else messageDao.getMessagesOfEventUnread(idGroup, idEvent)
                .sortedByDescending { it.createAt }
        // With nothing unread there is no database write and no request.
        if (messages.isEmpty())
            return
        if (idEvent == null || idEvent == 0)
            messageDao.setMessagesOfGroupRead(idGroup)
        else
            messageDao.setMessagesOfEventRead(idGroup, idEvent)
        try {
            val player = E(user, context)
            val ncr = player.ncr()
            val textPlain = "multipart/form-data".toMediaTypeOrNull()
            // At most one of eventUuid and challengeUuid carries the id, and the other is empty.
            // For idEvent 7 with isChallenge false they are "7" and "", and with isChallenge true
            // they are "" and "7". A null idEvent gives "" for both.
            val eventUuid = when {
                isChallenge || idEvent == null -> ""
                else -> idEvent.toString()
            }
            val challengeUuid = when {
                !isChallenge || idEvent == null -> ""
                else -> idEvent.toString()
            }
            // The sent date is the newest unread createAt plus one calendar day, formatted as
            // yyyy-MM-dd HH:mm:ss. A null createAt throws here and is only logged.
            val lastReadDate = Calendar.getInstance().apply {
                time = messages[0].createAt!!
                add(Calendar.DATE, 1)
            }.time
            // The response is not inspected. Only an exception reaches the log below.
            webservice.readMessages(
                ncr.toRequestBody(textPlain),
                idGroup.toString().toRequestBody(textPlain),
                eventUuid.toString().toRequestBody(textPlain),
                challengeUuid.toString().toRequestBody(textPlain),
                lastReadDate.formatTo(dateFormat = "yyyy-MM-dd HH:mm:ss").toRequestBody(textPlain)
            )
        } catch (e: java.lang.Exception) {
            Log.e(MessageRepository::class.java.name, "Error al enviar el mensaje. ", e)
        }
    }

    /**
     * Returns true only when the server reports success and returns the stored message. A missing
     * "match-match-rss" object type returns false before anything is inserted.
     */
    suspend fun insertMessagePublicPrivateMatch(
        user: PlayerDevice,
        message: Message,
        context: Context
    ): Boolean {
        // Fallback row with status 1, stored whenever the request throws.
        var messageNew = message.copy(status = 1, read = 1)
        try {
            val player = E(user, context)
            val ncr = player.ncr()
            val textPlain = "multipart/form-data".toMediaTypeOrNull()
            // The optional image is sent under the part name "data" here, while insertMessage uses
            // the default "image".
            val attachments = createRequestAttachments("data", message)
            val objectType =
                objectTypeDao.getObjectTypeByAlias("match-match-rss") ?: return false
            val response = webservice.sendMessagePublicPrivateMatch(
                ncr.toRequestBody(textPlain),
                objectType.idObjectType.toString().toRequestBody(textPlain),
                (message.idmatchrss ?: "0").toRequestBody(textPlain),
                (message.textmessage ?: "").toRequestBody(textPlain),
                (message.type ?: 1).toString().toRequestBody(textPlain),
                attachments
            )
            // Status 2 marks a message as delivered, and 1 marks it as failed. The server's copy
            // replaces the local one in both cases.
            if (response.isSuccesful()) {
                response.data?.status = 2;
            } else {
                response.data?.status = 1;
                Log.e(javaClass.name, "Error al enviar el mensaje")
            }
            // When the response has no data, the !! throws, so the fallback row with status 1 is
            // stored instead.
            messageNew = response.data?.copy(read = 1)!!
        } catch (e: java.lang.Exception) {
            Log.e(MessageRepository::class.java.name, "Error al enviar el mensaje. ", e)
        }
        messageDao.insert(messageNew)
        return messageNew.status == 2
    }

    /**
     * The call is executed synchronously with execute(), so it blocks whichever thread runs this
     * suspend function. A success also refreshes the group's last-message summary.
     */
    suspend fun insertMessage(user: PlayerDevice, message: Message, context: Context): Boolean {
        var messageNew = message.copy(status = 1, read = 1)
        try {
            val player = E(user, context)
            val ncr = player.ncr()
            val textPlain = "multipart/form-data".toMediaTypeOrNull()
            val attachments = createRequestAttachments(message = message)
            val response = webservice.sendMessage(
                ncr.toRequestBody(textPlain),
                (message.textmessage ?: "").toRequestBody(textPlain),
                (message.idgroup?.toString() ?: "").toRequestBody(textPlain),
                (message.idmatchrss ?: "").toRequestBody(textPlain),
                (message.idchallenge ?: "").toRequestBody(textPlain),
                message.id.toRequestBody(textPlain),
                attachments
            ).execute()
            // A null body counts as a failure in the branch below.
            val body = response.body() as SendMessageApiResponse?
            val messageGroupPlayer = if (body != null && body.isSuccesful()) {
                // On success the server's messageGroupPlayer becomes the stored row, flagged with
                // status 2.
                val sentMessage = if (response.body() != null) {
                    (response.body() as SendMessageApiResponse).messageGroupPlayer
                } else {
                    message
                }
                sentMessage.status = 2
                sentMessage
            } else {
                // On failure the caller's own Message object is changed to status 1 and stored.
                message.status = 1
                Log.e(javaClass.name, "Error al enviar el mensaje")
                message
            }
            messageNew = messageGroupPlayer.copy(read = 1)
            // A non-empty challenge id other than "0" is copied into idmatchrss, the same rule
            // both refresh paths apply.
            if (!messageGroupPlayer.idchallenge.isNullOrEmpty() && messageGroupPlayer.idchallenge != "0")
                messageNew.idmatchrss = messageGroupPlayer.idchallenge
        } catch (e: java.lang.Exception) {
            Log.e(MessageRepository::class.java.name, "Error al enviar el mensaje. ", e)
        }
        messageDao.insert(messageNew)
        // The summary is updated only for a delivered message that has a group id and a stored
        // group. It takes text and createAt from the caller's message, not from the server copy.
        if (messageNew.status == 2 && messageNew.idgroup != null) {
            val group = groupDao.getGroup(messageNew.idgroup!!)
            if (group != null) {
                group.textLastMessage = message.textmessage
                group.dateLastMessage = message.createAt?.formatTo()
                group.unreadMessages = 0
                // For type 2 the preview shows the localized picture string instead of the message
                // text.
                if (messageNew.type == 2) {
                    group.textLastMessage = context.getString(R.string.picture)
                }
                groupDao.insert(group)
            }
        }
        return messageNew.status == 2
    }

    suspend fun refreshMessagePublicPrivateMatch(
        uuidMessage: String,
        user: PlayerDevice,
        context: Context
    ) {
        // E and ncr run outside the try, so an exception from them reaches the caller instead of
        // the log.
        val player = E(user, context)
        val ncr = player.ncr()
        try {
            // The fetch runs in a detached coroutine, so this function returns before the database
            // is updated. Errors inside it are logged by the coroutine's own try.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                val response = webservice.getMessagePublicPrivateMatch(ncr, uuidMessage)
                if (response.isSuccesful()) {
                    // A successful response without data leaves the database unchanged.
                    if (response.data != null) messageDao.insert(response.data!!)
                } else {
                    Log.e(javaClass.name, "Error al refrescar los mensajes")
                }
                } catch (e: java.lang.Exception) {
                    Log.e(javaClass.name, "Error al refrescar los mensajes", e)
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e(javaClass.name, "Error al refrescar los mensajes", e)
        }
    }

    suspend fun refreshMessagesPublicPrivateMatch(
        idMatch: Int,
        page: Int,
        user: PlayerDevice,
        context: Context
    ) {
        // Same as the single-message refresh: an exception from E or ncr propagates to the caller,
        // and only the fetch itself is guarded.
        val player = E(user, context)
        val ncr = player.ncr()
        refreshMessagesPublicPrivateMatchFromService(ncr, idMatch, page)
    }

    fun getMessagesPublicPrivateMatch(
        idMatch: Int = 0,
        user: PlayerDevice,
        context: Context
    ): LiveData<PagedList<Message>> = liveData(Dispatchers.IO) {
        // The local page size of 10000 is separate from MESSAGES_PAGE_SIZE, which limits each
        // network page.
        val config = PagedList.Config.Builder()
            .setPageSize(10000)
            .build()
        val objectType = objectTypeDao.getObjectTypeByAlias("match-match-rss")
        val player = E(user, context)
        val ncr = player.ncr()
        // Cached public-match rows are cleared by the page 0 refresh after a successful response,
        // so the list never mixes stale rows with fresh ones. A missing object type queries with
        // id 0.
        refreshMessagesPublicPrivateMatchFromService(ncr, idMatch, 0)
        val livedata = messageDao.getMessagesOfPrivateMatchPagginated(idMatch, objectType?.idObjectType ?: 0)
        val pagedListLiveData: LiveData<PagedList<Message>> = LivePagedListBuilder(livedata, config).build()
        emitSource(pagedListLiveData)
    }

    /**
     * The cached list is emitted at once and then replaced by a second paged list for the same
     * query.
     */
    fun getMessages(
        idGroup: Int,
        idMatch: Int = 0,
        user: PlayerDevice,
        context: Context
    ): LiveData<PagedList<Message>> = liveData(Dispatchers.IO) {
        val config = PagedList.Config.Builder()
            .setPageSize(10000)
            .build()
        var livedata = messageDao.getMessagesOfGroupPagginated(idGroup, idMatch)
        val pagedListLiveData: LiveData<PagedList<Message>> = LivePagedListBuilder(livedata, config).build()
        // Emits the cached rows right away, so the screen is not empty while the network runs.
        val listSource = emitSource(pagedListLiveData)
        val player = E(user, context)
        val ncr = player.ncr()
        // The first source is detached before the second one is emitted.
        listSource.dispose()
        // refreshMessagesFromService only launches its fetch and returns, so the second list is
        // built without waiting for server data.
        refreshMessagesFromService(ncr, idGroup, context)
        livedata = messageDao.getMessagesOfGroupPagginated(idGroup, idMatch)
        val newPagedListLiveData: LiveData<PagedList<Message>> = LivePagedListBuilder(livedata, config).build()
        emitSource(newPagedListLiveData)
    }

    /**
     * Loads one page of a match conversation. A missing object type or a failed response returns
     * without touching the cache.
     */
    suspend fun refreshMessagesPublicPrivateMatchFromService(ncr: String, idMatch: Int, page: Int) {
        try {
            val objectType =
                objectTypeDao.getObjectTypeByAlias("match-match-rss") ?: return
            val response = webservice.getMessagesChatsPaginates(
                ncr,
                objectType.idObjectType,
                idMatch,
                page,
                MESSAGES_PAGE_SIZE
            )
            if (!response.isSuccesful()) {
                Log.e(javaClass.name, "Error al refrescar los mensajes")
                return
            }
            // Only page 0 clears the cached match rows, and only after a successful response, so
            // later pages add to what page 0 left.
            if (page == 0) {
                messageDao.deleteAllFromPublicMatch(idMatch, objectType.idObjectType)
            }
            val messages = response.data ?: return
            for (message in messages) {
                if (message == null) continue
                val currentMessage = messageDao.getMessage(message.id)
                // idmatchrss is filled before the comparison. So a server row with idchallenge
                // "12" equals a stored row that already has idmatchrss "12", and it is not written
                // again.
                if (!message.idchallenge.isNullOrEmpty() && message.idchallenge!!.isNotEmpty() && message.idchallenge != "0")
                    message.idmatchrss = message.idchallenge
                // Message equality decides the write: unchanged rows are skipped, and new or
                // changed rows are inserted.
                if (currentMessage != message) {
                    messageDao.insert(message)
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e(javaClass.name, "Error al refrescar los mensajes", e)
        }
    }

    /**
     * The fetch runs detached on the IO dispatcher, so callers return before any row is stored.
     * Only the launch itself is covered by the outer try.
     */
    suspend fun refreshMessagesFromService(ncr: String, idGroup: Int, context: Context) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                val response = webservice.getUnreadMessagesGroup(ncr, idGroup.toString())
                if (!response.isSuccesful()) {
                    Log.e(javaClass.name, "Error al refrescar los mensajes")
                    return@launch
                }
                // Collects ids that are not yet stored locally and that arrive with read set to 1.
                val recievedMessage = mutableListOf<String>()
                val messages = response.amessages ?: return@launch
                for (message in messages) {
                    if (message == null) continue
                    val currentMessage = messageDao.getMessage(message.id)
                    if (!message.idchallenge.isNullOrEmpty() && message.idchallenge!!.isNotEmpty() && message.idchallenge != "0")
                        message.idmatchrss = message.idchallenge
                    // The check uses currentMessage, read before the insert below, so a message
                    // counts as new only on its first arrival.
                    if (currentMessage == null && message.read == 1) {
                        recievedMessage.add(message.id)
                    }
                    if (currentMessage != message) {
                        messageDao.insert(message)
                    }
                }
                // If any new message arrives already read, the whole group is reported read for
                // the logged user. That call does nothing unless unread rows remain locally.
                if (recievedMessage.isNotEmpty()) {
                    try {
                        setMessagesRead(
                            PlayerDevice.getLoggedUser(context),
                            idGroup,
                            null,
                            false,
                            context
                        )
                    } catch (e: Exception) {
                    }
                }
                } catch (e: java.lang.Exception) {
                    Log.e(javaClass.name, "Error al refrescar los mensajes", e)
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e(javaClass.name, "Error al refrescar los mensajes", e)
        }
    }

    /**
     * Returns zero or one part. A null or empty path gives an empty list, so the request goes out
     * with no file.
     */
    private fun createRequestAttachments(
        name: String = "image",
        message: Message
    ): MutableList<MultipartBody.Part> {
        val listRequestBody: MutableList<MultipartBody.Part> = mutableListOf()
        if (!message.path.isNullOrEmpty()) {
            val file = File(message.path!!)
            // The type comes from the path alone: a path like photo.JPEG is sent as image/jpg, and
            // any other extension as image/png.
            val requestFile = file.asRequestBody(if (file.isJpeg()) "image/jpg".toMediaTypeOrNull() else "image/png".toMediaTypeOrNull())
            listRequestBody.add(MultipartBody.Part.createFormData(name, file.name, requestFile))
        }
        return listRequestBody
    }

    private fun File.isJpeg(): Boolean {
        // The check matches ".jpg" or ".jpeg" anywhere in the lowercased absolute path, including
        // directory names, not only the extension.
        val path = this.absolutePath.lowercase()
        return path.contains(".jpg") || path.contains(".jpeg")
    }

    fun getMyEventsUnreadMessages(user: PlayerDevice): LiveData<Int> = liveData {
        // A null idPlayer queries with player id 0.
        emitSource(
            messageDao.getCountMyEventsMessagesUnread(user.idPlayer?.toInt() ?: 0)
        )
    }

    /**
     * These count methods only wrap the matching DAO LiveData, so the counts follow database
     * changes without any network call.
     */
    fun getMatchUnreadMessagesCount(idGroup: Int, idMatch: String): LiveData<Int> = liveData {
        emitSource(messageDao.getCountMatcheMessagesUnreadLiveData(idGroup, idMatch))
    }

    fun getChallengersUnreadMessagesCount(idGroup: Int, idChallenger: String): LiveData<Int> =
        liveData {
            emitSource(
                messageDao.getCountChallengerMessagesUnreadLiveData(
                    idGroup,
                    idChallenger
                )
            )
        }

    fun getMatchesUnreadMessagesCount(idGroup: Int): LiveData<Int> = liveData {
        emitSource(messageDao.getCountMatchesMessagesUnreadLiveData(idGroup))
    }

    fun getChallengersUnreadMessagesCount(idGroup: Int): LiveData<Int> = liveData {
        emitSource(messageDao.getCountChallengersMessagesUnreadLiveData(idGroup))
    }

    /**
     * Acts only when the intent has a non-empty idGroup extra, the context is non-null and the
     * logged user has a non-empty playerUuid.
     */
    class BroadcastUpdateGroupsMessages(private val messageRepository: MessageRepository) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val idGroup = intent?.getStringExtra("idGroup")
            if (!idGroup.isNullOrEmpty() && context != null) {
                val user = PlayerDevice.getLoggedUser(context)
                if (user.playerUuid.isNotEmpty()) {
                    val player = E(user, context)
                    // ncr is computed in onReceive, before the coroutine starts.
                    val ncr = player.ncr()
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            messageRepository.refreshMessagesFromService(
                                ncr,
                                idGroup.toInt(),
                                context
                            )
                        } catch (e: Exception) {
                            Log.e("javaClass", "Error al procesar el refresco del evento", e)
                        }
                    }
                }
            }
        }
    }
}
