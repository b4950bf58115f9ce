/*
 * Holds the logged user's group list as LiveData, ordered by most recent activity and narrowed by
 * a name filter, and passes group, player, event, message and ranking operations on to the
 * repositories and the post API. In init, the groups mediator observes the repository source. Each
 * emission is sorted, cached in sortedGroups, then filtered by textGroup. filtarGroups filters
 * that cache again at once, without waiting for new data. Most other methods read the logged user
 * and pass it, with the application, to a repository call. The language and ranking calls do
 * nothing unless that user has a non-empty playerUuid.
 */
package com.pm.rrss.viewmodels

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.Group
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.PremiumInfo
import com.pm.rrss.data.repository.EventRepository
import com.pm.rrss.data.repository.GroupRepository
import com.pm.rrss.data.repository.MessageRepository
import com.pm.rrss.data.repository.PlayerRepository
import com.pm.rrss.data.response.GenericApiResponse
import com.pm.rrss.data.response.MatchesRankingClassification
import com.pm.rrss.data.response.MatchesRankingConfiguration
import com.pm.rrss.util.ncr.E
import com.pm.rrss.util.toTime
import java.text.Normalizer
import java.util.Locale
import javax.inject.Inject

class GroupListViewModel(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var playerRepository: PlayerRepository

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var postApi: PostApi

    /**
     * Repository source for the logged user's groups. It is kept so the mediator below can observe
     * it; it is never exposed directly.
     */
    private var groupsDS: LiveData<List<GroupEx>>
    /**
     * Last sorted emission, newest first, and the base list that filtarGroups filters. It stays
     * null until groupsDS emits for the first time.
     */
    private var sortedGroups: List<GroupEx>? = null
    /**
     * List that the UI observes: the sorted groups, minus any that fail the current text filter.
     */
    val groups = MediatorLiveData<List<GroupEx>>()
    /**
     * Current filter text, kept so each new emission of groupsDS is filtered the same way the user
     * last asked.
     */
    var textGroup = ""

    init {

        //obtenemos datos iniciales
        val user = PlayerDevice.getLoggedUser(getApplication())
        groupsDS = groupRepository.getGroups(user, getApplication())

        //añadimos el datasource al mediator livedata
        groups.addSource(groupsDS) {
            // The sort key is the last message time, or the creation time when no message exists
            // (0L). Example: A with message time 500 and B with no message but creation time 300
            // sort ascending as B, A, and the reversal gives A, B. compareBy puts null keys first,
            // so groups with neither date end up last after reversing.
            var g = it.sortedWith(compareBy {
                if (it.lastMessageDate != 0L) it.lastMessageDate else it.group?.createdAt?.toTime()
            }).reversed()
            sortedGroups = g

            // Runs on every emission from groupsDS, so a filter in textGroup is applied again
            // after each data refresh; this match ignores case and accents.
            if (textGroup.isEmpty()) {
                groups.value = g
            } else {
                groups.value = g.filter {
                    matchesFilter(it, textGroup)
                }
            }
        }
    }

    fun loadUser() {
        playerRepository.getRegisterUser(getApplication())
    }

    /**
     * Any exception is caught and logged here, so a failed load never reaches the caller's
     * coroutine.
     */
    suspend fun loadObjectTypes() {
        try {

            groupRepository.loadObjectTypes(getApplication())

        } catch (e: Exception) {
            Log.e(
                this::javaClass.name, "Error obtener los tipos de objetos." +
                        "", e
            )
        }
    }

    suspend fun setLanguage() {
        // Default locale's language code, for example "es", sent as the user's language.
        val language = Locale.getDefault().language
        val user = PlayerDevice.getLoggedUser(getApplication())
        // No request is sent for a user without a uuid.
        if (user.playerUuid.length > 0) {
            val token = E(user, getApplication()).ncr()
            postApi.changeLanguage(token, language)
        }
    }

    /**
     * Count of unread messages across the user's events, updated live from the message repository.
     */
    fun getUnreadMyMessages(): LiveData<Int> {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return messageRepository.getMyEventsUnreadMessages(user)
    }

    fun getUnreadMatchesMessages(idGroup: Int): LiveData<Int> {
       return  messageRepository.getMatchesUnreadMessagesCount(idGroup)
    }

    fun getUnreadChallengerMessages(idGroup: Int): LiveData<Int> {
        return  messageRepository.getChallengersUnreadMessagesCount(idGroup)
    }

    fun getUserLogedLiveData(): LiveData<PlayerDevice?> {
        return playerRepository.getUser(getApplication())
    }

    fun getUserLogged(): PlayerDevice? {
        return playerRepository.getRegisterUser(getApplication())
    }

    fun getPremiumInfo(): LiveData<PremiumInfo> {
        return playerRepository.getPremiumInfo(getApplication())
    }

    fun filtarGroups(filter: String) {
        // Filters the sorted list, and sets groups to null if there is no data yet; an empty
        // filter keeps every group, since contains("") is true.
        textGroup = filter
        groups.value = sortedGroups?.filter {
            matchesFilter(it, filter)
        }
    }

    /**
     * A group without a name never matches. Example: name "Pádel Club" and filter "PADEL" both
     * reduce to lowercase text without accents, and "padel club" contains "padel".
     */
    private fun matchesFilter(groupEx: GroupEx, filter: String): Boolean {
        val name = groupEx.group?.nameGroup ?: return false
        return removeDiacritics(name).lowercase(Locale.getDefault())
            .contains(removeDiacritics(filter).lowercase(Locale.getDefault()))
    }

    private fun removeDiacritics(input: String): String {
        // NFD splits an accented letter into its base letter plus a combining mark, for example
        // "é" becomes "e" followed by U+0301. The regex then removes those marks, leaving "e".
        val nfdNormalizedString = Normalizer.normalize(input, Normalizer.Form.NFD)
        return nfdNormalizedString.replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
    }

    suspend fun getPlayer(uuid: String): Player? {
        return playerRepository.getPlayerByUid(uuid)
    }

    suspend fun updateImageGroup(idGroup: Int, url: String) {
        val user = PlayerDevice.getLoggedUser(getApplication())
        groupRepository.updateImageGroup(idGroup, url, user, getApplication())
    }

    /**
     * Fills the player field of each GroupPlayer in this group in place, so the caller's GroupEx
     * is changed directly rather than copied.
     */
    fun loadPlayer(groupEx: GroupEx) {
        groupEx.playersGroup.forEach { g ->
            loadPlayer(g)
        }
    }

    private fun loadPlayer(groupPlayer: GroupPlayer) {
        // This is a plain call, not a suspend one, so each lookup runs on the caller's thread.
        val p = playerRepository.getPlayerById(groupPlayer.idPlayer)
        groupPlayer.player = p
    }

    suspend fun getGroup(id: Int): Group? {
        return groupRepository.getGroup(id)
    }

    fun getGroupLiveData(id: Int): LiveData<Group> {
        return groupRepository.getGroupLiveData(id)
    }

    /**
     * Reads a group with its extended data for the logged user. getGroupExAndRefresh below takes
     * the same arguments but calls the repository's refresh variant instead.
     */
    suspend fun getGroupEx(id: Int): GroupEx? {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.getGroupEx(id, user, getApplication())
    }

    suspend fun getGroupExAndRefresh(id: Int): GroupEx? {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.getGroupExAndRefresh(id, user, getApplication())
    }

    fun getGroupExLiveData(id: Int): LiveData<GroupEx> {
        return groupRepository.getGroupExLiveData(id)
    }

    suspend fun addGroup(
        name: String,
        description: String,
        urlImage: String,
        playersId: List<Int>
    ): Group? {

        val user = PlayerDevice.getLoggedUser(getApplication())
        // The creator is the logged user. The result is null when the repository returns no group.
        return groupRepository.createGroup(user, name, description, urlImage, playersId, getApplication())
    }

    suspend fun leaveGroup(idGroup: Int): Boolean {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.leaveGroup(idGroup, user, getApplication())
    }

    /**
     * Sends all three mute flags together, so a caller changing one flag must also pass the
     * current values of the other two.
     */
    suspend fun refreshMuteGroup(idGroupPlayer: String, isMuteGroup: Boolean, isMuteMatches: Boolean, isMuteChallenge: Boolean): Boolean {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.muteGroup(idGroupPlayer, isMuteGroup, isMuteMatches, isMuteChallenge, user, getApplication())
    }

    suspend fun refreshNameOfGroup(group: Group): Boolean {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.updateNameGroup(group, user, getApplication())
    }

    suspend fun refreshDescriptionOfGroup(group: Group): Boolean {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.updateDescriptionGroup(group, user, getApplication())
    }

    suspend fun inviteMembers(group: Group, playersId: List<Int>): Group? {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.addMembersGroup(group, playersId, user, getApplication())
    }

    suspend fun changeRolPlayerGroup(groupPlayer: GroupPlayer, rol: Int): Boolean {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.changeRolPlayer(groupPlayer, rol, user, getApplication())
    }

    suspend fun banUser(
        currentUserGroupPlayer: GroupPlayer,
        groupPlayer: GroupPlayer
    ): Boolean {
        val user = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.banUserFromGroup(
            currentUserGroupPlayer,
            groupPlayer,
            user,
            getApplication()
        )
    }

    suspend fun getEventEx(idEvent: Int): EventEx? {
        return eventRepository.getEventEx(idEvent, context = getApplication(), user = PlayerDevice.getLoggedUser(getApplication()))
    }

    /** Removes the event and its team players from the local database. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun deleteEventDataLocal(context: Context, event: Event) = eventRepository.deleteEventLocal(event)

    /**
     * obtiene todos los jugadores de la aplicacion que estan en el grupo.
     */
    suspend fun getPlayersOfGroup(idGroup: Int): List<Player>{
        // The result is empty when the group is not found. Members with no local Player for their
        // uuid are skipped, and the order follows playersGroup.
        val playersOfGroup = ArrayList<Player>()

        val user = PlayerDevice.getLoggedUser(getApplication())
        val group =  groupRepository.getGroupEx(idGroup, user, getApplication()) ?: return playersOfGroup
        group.playersGroup?.forEach {gp ->
            val player = playerRepository.getPlayerByUid(gp.uuid)
            if (player != null)  playersOfGroup.add(player)
        }

        return playersOfGroup
    }

    suspend fun getMatchRankingConfig(idGroup: Int): MatchesRankingConfiguration {
        val user = PlayerDevice.getLoggedUser(getApplication())
        // Callers always get a configuration object rather than null. A default one is returned
        // when there is no user uuid, when the request fails, or when a successful response has no
        // body.
        if (user.playerUuid.isEmpty()) {
            return MatchesRankingConfiguration()
        }
        val token = E(user, getApplication()).ncr()

        val mc = groupRepository.getMatchRankingConfig(idGroup, token)
        if (mc.isSuccesful) {
            return mc.matchesRankingConfiguration ?: MatchesRankingConfiguration()
        } else return MatchesRankingConfiguration()
    }

    suspend fun matchRankingPosition(idGroup: Int): List<MatchesRankingClassification> {
        val user = PlayerDevice.getLoggedUser(getApplication())
        // An empty list is returned when there is no user uuid, the same as when the group has no
        // ranking.
        if (user.playerUuid.isNotEmpty()) {
            val token = E(user, getApplication()).ncr()
            return groupRepository.matchRankingPosition(idGroup, token)
        }
        return emptyList()
    }

    suspend fun saveRankingConfig(
        idGroup: Int,
        win: Int,
        defeat: Int,
        tie: Int,
        left: Int
    ): GenericApiResponse? {
        // Returns null when no request was sent because the user has no uuid. Otherwise it returns
        // the repository's response, with the points passed in the order win, defeat, tie, left.
        val user = PlayerDevice.getLoggedUser(getApplication())
        if (user.playerUuid.isNotEmpty()) {
            val token = E(user, getApplication()).ncr()
            return groupRepository.saveRankingConfig(token, idGroup, win, defeat, tie, left)
        }
        return null
    }
}
