/*
 * Serves chat screens for groups, matches and challenges by handing each request to the injected
 * repositories. Most calls also pass the Application and the logged-in PlayerDevice. The lateinit
 * fields must be injected before any method runs, or Kotlin throws
 * UninitializedPropertyAccessException. Reads return paged LiveData, which the UI observes while
 * the refresh methods load pages. Sends first build a Message locally through createNewMessage,
 * then hand it to the message repository and return its Boolean result.
 */
package com.pm.rrss.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.Message
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.repository.EventRepository
import com.pm.rrss.data.repository.GroupRepository
import com.pm.rrss.data.repository.MessageRepository
import com.pm.rrss.data.repository.NotificationPushRepository
import com.pm.rrss.data.repository.PlayerRepository
import com.pm.rrss.util.ncr.E

import java.util.Date
import java.util.UUID

import javax.inject.Inject

class MessageListViewModel(application: Application): BaseViewModel(application) {

    @Inject
    lateinit var postApi: PostApi

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var notificationRepository: NotificationPushRepository

    @Inject
    lateinit var playerRepository: PlayerRepository

    /**
     * Marks the messages read first, then clears the group's local unread counter, then refreshes
     * the group from the service; all three steps await in order inside the caller's coroutine.
     */
    suspend fun setMessagesRead(user: PlayerDevice, idGroup: Int, idEvent: Int?, isChallenge: Boolean = false) {
        messageRepository.setMessagesRead(user, idGroup, idEvent, isChallenge, getApplication())
        groupRepository.resetMessageUnreadGrupo(idGroup)
        //Actualizar la info del grou desde el servicio
        val token = E(user, getApplication()).ncr()
        // The refresh call takes the group id as a string, so 12 is sent as "12".
        val id = idGroup.toString()
        groupRepository.refreshGroupFromService(token, id)
    }

    suspend fun getEventEx(idEvent: Int): EventEx? {
        return eventRepository.getEventEx(
            idEvent,
            null,
            getApplication(),
            PlayerDevice.getLoggedUser(getApplication())
        )
    }

    suspend fun refreshMessagesPublicPrivateMatch(idMatch: Int, page: Int, user: PlayerDevice) {
        messageRepository.refreshMessagesPublicPrivateMatch(idMatch, page, user, getApplication())
    }

    /**
     * The paged list comes from the repository; refreshMessagesPublicPrivateMatch loads further
     * pages by page number.
     */
    fun getMessagesPublicPrivateMatch(idMatch: Int= 0, user: PlayerDevice): LiveData<PagedList<Message>> {
        return messageRepository.getMessagesPublicPrivateMatch(idMatch, user, getApplication())
    }

    fun getMessages(idGroup: Int, idMatch: Int = 0): LiveData<PagedList<Message>> {
        return messageRepository.getMessages(
            idGroup,
            idMatch,
            PlayerDevice.getLoggedUser(getApplication()),
            getApplication()
        )
    }

    suspend fun getGroup(idGroup: Int): GroupEx? {
        return groupRepository.getGroupEx(
            idGroup,
            PlayerDevice.getLoggedUser(getApplication()),
            getApplication()
        )
    }

    /**
     * Looks up the group once, then resolves each member by uuid through the player repository.
     */
    suspend fun getPlayersOfGroup(idGroup: Int): List<Player>{
        val groupEx = groupRepository.getGroupEx(
            idGroup,
            PlayerDevice.getLoggedUser(getApplication()),
            getApplication()
        )
        val players = mutableListOf<Player>()
        // An unknown group yields an empty list rather than null.
        if(groupEx == null) return players
        // map is used only for its side effect; a null playersGroup adds nothing, and members
        // whose uuid has no stored player are skipped, so three members with one unknown give two
        // players.
        groupEx.playersGroup?.map {  groupPlayer ->
            playerRepository.getPlayerByUid(groupPlayer.uuid)?.let {
                players.add(it)
            }

        }
        return players
    }

    /**
     * Returns false without touching the repository only when both text and image are empty; text
     * alone or an image alone is sent.
     */
    suspend fun sendMessage(text: String, pathImage: String, idGroup: Int, idMatch: String = "0", idChallenge: String = ""): Boolean{
        if (text.isEmpty() && pathImage.isEmpty()) return false
        val user = PlayerDevice.getLoggedUser(getApplication())
        val newMessage = createNewMessage(text, pathImage, idGroup, user, idMatch, idChallenge)
        return messageRepository.insertMessage(user, newMessage, getApplication())
    }

    /**
     * Crear un nuevo mensaje
     */
    private fun createNewMessage(
        message: String,
        pathImage: String,
        idGroup: Int?,
        user: PlayerDevice,
        idMatch: String?,
        idChallenge: String?
    ): Message {
        // Takes the first six hex characters of a random UUID string, which all come from its
        // first block before the dash.
        val firebaseId = UUID.randomUUID().toString().substring(0, 6)
        // type is 1 for a text-only message and 2 when an image path is given;
        // idplayerDevice becomes 0 when the user has none.
        return Message(
            firebaseId,
            message,
            Date(),
            pathImage,
            "",
            user.idPlayer?.toInt(),
            idGroup,
            idMatch,
            idplayerDevice = user.idPlayerDevice ?: 0,
            type = if (pathImage.isEmpty()) 1 else 2,
            idchallenge = idChallenge,
            status = 0,
            extra = null,
            read = 1,
            idChat = null,
            idObjectType = null,
            idObject = null,
            player = null
        )

    }

    /**
     * Empty match and challenge ids are the defaults when only a group's notifications are
     * cleared.
     */
    fun deleteNotifications(idGroup: String, idMatch: String = "", idChallenge: String = "") {
        notificationRepository.deleteNotifications(idGroup, idMatch, idChallenge, getApplication())
    }

    /**
     * Builds the message with no group and no challenge, so only idMatch ties it to a match; an
     * empty text and image again return false.
     */
    suspend fun sendMessagePrivateMatch(text: String, pathImage: String, idMatch: String = "0"): Boolean{
        if (text.isEmpty() && pathImage.isEmpty()) return false
        val user = PlayerDevice.getLoggedUser(getApplication())

        val newMessage = createNewMessage(text, pathImage, null, user, idMatch, null)
        return messageRepository.insertMessagePublicPrivateMatch(user, newMessage, getApplication())

    }

}
