/*
 * Keeps locally stored matches, challenges and public or private matches in step with the PostApi
 * service and hands them to screens. A typical operation builds the ncr string from E for the
 * given user and context, makes one service call, and on success passes the returned event to
 * processEvents. processEvents compares that event with the stored event, team, team-player,
 * player and set rows and inserts or deletes rows to match it. Callers get back a Boolean, a
 * service message, the event, or a list read straight from the service, and they can observe
 * stored events through LiveData. Three nested receivers, registered once by subscriteToBroadcast,
 * start the same refresh paths when group or match update broadcasts arrive.
 */
package com.pm.rrss.data.repository

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.AppUtils
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.PlayerUnregisteredDao
import com.pm.rrss.data.dao.SetMatchDao
import com.pm.rrss.data.dao.TeamDao
import com.pm.rrss.data.dao.TeamGroupPlayerDao
import com.pm.rrss.data.dto.ClubEvents
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Category
import com.pm.rrss.data.model.ClubQuery
import com.pm.rrss.data.model.ClubQueryParam
import com.pm.rrss.data.model.Country
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.PlayerUnregistered
import com.pm.rrss.data.model.Province
import com.pm.rrss.data.model.ProvincesQuery
import com.pm.rrss.data.model.ProvincesQueryParam
import com.pm.rrss.data.model.QueryEvents
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.model.SimplyQuery
import com.pm.rrss.data.response.AddChallengeApiResponse
import com.pm.rrss.data.response.AddEventApiResponse
import com.pm.rrss.data.response.ConfirmChallengeApiResponse
import com.pm.rrss.data.response.ConfirmEventApiResponse
import com.pm.rrss.data.response.EventsDays
import com.pm.rrss.data.response.GenericApiResponse
import com.pm.rrss.data.response.GetEventByIdApiResponse
import com.pm.rrss.data.response.GetEventsApiResponse
import com.pm.rrss.data.response.PlayerSuggestedApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.ncr.E
import java.io.IOException
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A singleton, so the isFirstTime flag and the three receiver objects are shared by every class
 * that injects it. Each receiver keeps a reference back to this instance and calls its refresh
 * methods from onReceive.
 */
@Singleton
class EventRepository @Inject constructor(private val webservice: PostApi, private val groupRepository: GroupRepository, private val eventDao: EventDao, private val teamDao: TeamDao, private val setMatchDao: SetMatchDao, private val playerDao: PlayerDao, private val teamGroupPlayerDao: TeamGroupPlayerDao, private val messageDao: MessageDao, private val playerUnregisteredDao: PlayerUnregisteredDao) {

    /**
     * Read and cleared only by subscriteToBroadcast. It stays true until all three
     * registerReceiver calls have returned.
     */
    private var isFirstTime = true
    /**
     * The receivers are built as soon as the repository is created but receive nothing until
     * subscriteToBroadcast registers them with a context.
     */
    private val broadcastUpdateGroupsChallengers = BroadcastUpdateGroupsChallengers(this)
    private val broadcastUpdateGroupsMatches = BroadcastUpdateGroupsMatches(this)
    private val broadcastUpdatePublicPrivateMatch = BroadcastUpdatePublicPrivateMatch(this)

    // Receivers are registered only once per repository instance
    fun subscriteToBroadcast(context: Context?) {
        try {
            // The flag is checked first so that a second call does not register the same receiver
            // objects again.
            if (isFirstTime && context != null) {
                // A null context registers nothing and leaves the flag set, so a later call can
                // still register.
                context.registerReceiver(broadcastUpdateGroupsChallengers, object : IntentFilter("BROADCAST_UPDATE_GROUP_CHALLENGERS") {})
                // This receiver refreshes either a single event or the whole match list of a
                // group, depending on the eventId extra of the broadcast.
                context.registerReceiver(broadcastUpdateGroupsMatches, object : IntentFilter("BROADCAST_UPDATE_GROUP_MATCHES") {})
                // This receiver reads a uuid_match extra and refreshes that one public or private
                // match.
                context.registerReceiver(broadcastUpdatePublicPrivateMatch, object : IntentFilter("BROADCAST_UPDATE_PRIVATE_PUBLIC_MATCH") {})
                // Set only after all three registrations succeed. If one of them throws, the catch
                // logs it and the flag stays true, so the next call runs all three registrations
                // again.
                isFirstTime = false
            }
        } catch (e: Exception) {
            // Registration errors are only logged, and the caller gets no sign that registration
            // failed.
            Log.e("javaClass", "Error al registrar el broadcast", e)
        }
    }

    /**
     * Fetches the public matches list for this user and stores each match through processEvents.
     */
    suspend fun refreshPublicMatches(user: PlayerDevice, context: Context?) {
        // The ncr string built from the user and context is passed as the first argument of the
        // service call, as in the other service calls here.
        val ncr = E(user, context).ncr()
        getPublicMatchesFromService(ncr, user)
    }
    @SuppressLint("SuspiciousIndentation")
    internal suspend fun getPublicMatchesFromService(code: String, playerDevice: PlayerDevice) {
        try {
            val eventResponse = webservice.getPublicMatches(code)
            // An unsuccessful response leaves all stored rows untouched.
            if (!eventResponse.isSuccesful) {
                return
            }
            val list: MutableList<Int?> = ArrayList()
                // Events are processed one at a time in response order, and each one can lead to
                // several DAO reads and writes in processEvents.
                for (event in eventResponse.data) {
                    processEvents(event, playerDevice)
                    list.add(event.idMatchRSS)
                }
        } catch (e: Exception) {
            Log.e("javaClass", "Error ", e)
        }
    }

    /**
     * Refreshes one public or private match by its uuid. It returns without any call when the
     * user's playerUuid is empty.
     */
    suspend fun refreshPublicPrivateMatch(uuidMatch: String?, user: PlayerDevice, context: Context?) {
        Log.d(this.javaClass.getName(), ">>>> Refresca el evento (End-point)")
        if (user.playerUuid.isEmpty()) {
            return
        }
        val ncr = E(user, context).ncr()
        // uuidMatch must be non-null here. This method has no try block, so a network error from
        // the call reaches the caller.
        val eventResponse = webservice.refreshPublicPrivateMatch(ncr, uuidMatch!!)
        if (!eventResponse.isSuccesful) {
            return
        }
        // If data is null, processEvents has no event to look up and changes no rows.
        processEvents(eventResponse.data, user)
    }

    /**
     * Returns the service message both on success and on failure, and an empty string when
     * anything in the try block throws.
     */
    suspend fun addPlayerPublicMatch(user: PlayerDevice?, uuidTeam: String?, uuidPlayer: String, context: Context?): String? {
        val ncr = E(user, context).ncr()
        try {
            // A null uuidTeam throws at the !!, and the catch below turns that into the
            // empty-string result.
            val eventResponse = webservice.addPlayerMatch(ncr, uuidTeam!!, uuidPlayer)
            // The event is stored against the logged-in user read from the context, not against
            // the user argument, so the mine flag follows the current login.
            val currUser = PlayerDevice.getLoggedUser(context)

            if (!eventResponse.isSuccesful) {
                return eventResponse.message
            }
            processEvents(eventResponse.data, currUser)
            return eventResponse.message
        } catch (e: Exception) {
            Log.e("javaClass", "Error ", e)
        }
        return ""
    }
    // Last event shown by the detail screens.
    private val liveEventData = MutableLiveData<Event?>()


    // Brings the stored event up to date with the given one: ownership flag, unread messages,
    // teams, their players and sets. A null event removes the stored one.
    private suspend fun processEvents(event: Event?, currUser: PlayerDevice?) {

        try {
            // The stored copy is read before anything is written, so the equality check further
            // down compares against the row as it was.
            val event1 = if (event != null) eventDao.getEvent(event.idMatchRSS) else null
            if (event != null) {
                // Membership is found by comparing the user's idPlayer with each team player's
                // idPlayer or player after toString. team1 must be present: a null team1 throws,
                // and the outer catch abandons the whole update. A null user matches any team
                // player whose compared value is also null.
                val isInTeam1 =
                    event.team1!!.teamGroupPlayers.filterNotNull().any { it.idPlayer?.toString() == currUser?.idPlayer || it.player?.toString() == currUser?.idPlayer }
                // team2 is searched only when the user was not found in team1, and then it must be
                // non-null for the same reason as team1.
                val isInTeam2 = if (!isInTeam1) event.team2!!.teamGroupPlayers.filterNotNull().any {
                    it.idPlayer?.toString() == currUser?.idPlayer || it.player?.toString() == currUser?.idPlayer
                } else false
                // The user also counts as involved when the event's own idGroupRssPlayer equals
                // their idPlayer, even without a team entry.
                val isInteamMatch =
                    isInTeam1 || isInTeam2 || event.idGroupRssPlayer?.toString() == currUser?.idPlayer

                // mine is set on the incoming object before it is compared and stored: 1 when the
                // user is involved, 0 otherwise.
                event.mine = if (isInteamMatch) 1 else 0
                // For events the user is not part of, any unread messages for the group and match
                // are marked read.
                if (event.mine == 0) {
                    // Type 2 uses the challenger unread count and needs a non-null idGroupRSS.
                    // Types 3, 4 and 5 always count 0. Any other type uses the match unread count
                    // when a group id exists. Example: type 2 with 3 unread challenger messages
                    // marks them read, while type 4 marks nothing.
                    val cntSum = when (event.type) {
                        2 ->
                            messageDao.getCountChallengerMessagesUnread(event.idGroupRSS!!)
                        3 -> 0
                        4 -> 0
                        5 -> 0
                        else -> if (event.idGroupRSS != null)
                            messageDao.getCountMatchesMessagesUnread(event.idGroupRSS!!)
                        else 0
                    }
                    // The DAO count may be null. Only a count above zero together with a group id
                    // leads to setMessagesOfEventRead.
                    if (cntSum != null)
                        if (cntSum > 0 && event.idGroupRSS != null)
                            messageDao.setMessagesOfEventRead(
                                event.idGroupRSS!!, event.idMatchRSS
                            )
                }
            }
            // The event row is written only when it differs from the stored copy by equals, so an
            // unchanged event causes no insert.
            if (event != null && event != event1) eventDao.insert(event)

            // A missing team, a null id, or an id of 0 or less skips all handling for that team.
            val idTeam1 = event?.team1?.idTeam
            val idTeam2 = event?.team2?.idTeam
            // The team1 branch also removes stale team2 players. team2 players are therefore
            // pruned only when team1 has a positive id.
            if (idTeam1 != null && idTeam1 > 0) {
                val firstTeamDb = teamDao.getTeam(idTeam1)
                if (event!!.team1 != null)
                    // The team is inserted when no stored row exists, or when the stored row
                    // differs in both idTeam and idMatch. A stored row that matches either field
                    // is left unchanged, even if its other fields differ.
                    if ((firstTeamDb == null || firstTeamDb.idTeam != event.team1!!.idTeam) &&
                        (firstTeamDb == null || firstTeamDb.idMatch != event.team1!!.idMatch)
                    ) teamDao.insert(event.team1!!)

                // Stored team1 players no longer listed in the incoming team1 are deleted, matched
                // by idTeamGroupPlayer. Example: stored ids 10, 11 and incoming 10 delete 11.
                val firstTeamGroupPlayersDb = teamGroupPlayerDao.getTeamGroupPlayersOfTeam(idTeam1)
                if (firstTeamGroupPlayersDb != null)
                    for (teamGroupPlayerDb in firstTeamGroupPlayersDb)
                        if (!event.team1!!.teamGroupPlayers.any { it?.idTeamGroupPlayer == teamGroupPlayerDb.idTeamGroupPlayer })
                            teamGroupPlayerDao.delete(teamGroupPlayerDb)

                // team2's stored players are looked up only when idTeam2 is set. When such rows
                // exist, event.team2 must be non-null for the comparison below.
                val secondTeamGroupPlayersDb =
                    if (idTeam2 != null) teamGroupPlayerDao.getTeamGroupPlayersOfTeam(idTeam2) else null
                if (secondTeamGroupPlayersDb != null)
                    for (teamGroupPlayerDb in secondTeamGroupPlayersDb)
                        if (!event.team2!!.teamGroupPlayers.any { it?.idTeamGroupPlayer == teamGroupPlayerDb.idTeamGroupPlayer })
                            teamGroupPlayerDao.delete(teamGroupPlayerDb)

                // Each incoming team1 player is inserted when it differs from its stored row, and
                // its embedded player is written when it differs from the stored player. idPlayer
                // must be non-null whenever player is set.
                event.team1?.teamGroupPlayers?.forEach {
                    val teamGroupPlayerDb = it?.let { it1 ->
                        teamGroupPlayerDao.getTeamGroupPlayer(it1.idTeamGroupPlayer)
                    }
                    if (it != null && it != teamGroupPlayerDb)
                        teamGroupPlayerDao.insert(it)
                    if (it?.player != null) {
                        val player = playerDao.getPlayerByIdPlayer(it.idPlayer!!)
                        if (player != it.player) playerDao.insert(it.player!!)
                    }
                }
            }
            // The insert rule is the same as for team1. team2's stale players were already removed
            // in the team1 branch.
            if (idTeam2 != null && idTeam2 > 0) {
                val secondTeamDb = teamDao.getTeam(idTeam2)
                if (event!!.team2 != null)
                    if ((secondTeamDb == null || secondTeamDb.idTeam != event.team2!!.idTeam) &&
                        (secondTeamDb == null || secondTeamDb.idMatch != event.team2!!.idMatch)
                    ) teamDao.insert(event.team2!!)

                // Mirrors the team1 loop: team-player rows and embedded players are written only
                // when they differ from what is stored.
                event.team2?.teamGroupPlayers?.forEach {
                    val teamGroupPlayerDb = it?.let { it1 ->
                        teamGroupPlayerDao.getTeamGroupPlayer(it1.idTeamGroupPlayer)
                    }
                    if (it != null && it != teamGroupPlayerDb) teamGroupPlayerDao.insert(it)
                    if (it?.player != null) {
                        val player = playerDao.getPlayerByIdPlayer(it.idPlayer!!)
                        if (player != it.player) playerDao.insert(it.player!!)
                    }
                }
            }

            // Sets are synced by id: stored sets missing from the incoming list are deleted, then
            // each incoming set is written when it differs from its stored row. Example: stored
            // ids 1, 2, 3 with incoming 1, 2 delete set 3 and rewrite 1 or 2 only if they changed.
            if (event != null) {
                val matchesTeamMatchDb = setMatchDao.getSetsEvent(event.idMatchRSS)
                if (matchesTeamMatchDb != null)
                    for (matchTeamMatchDb in matchesTeamMatchDb)
                        if (!event.sets.any { it.id == matchTeamMatchDb.id })
                            setMatchDao.delete(matchTeamMatchDb)

                event.sets.forEach {
                    val matchTeamMatchDb = setMatchDao.getSet(it.id)
                    if (it != matchTeamMatchDb) setMatchDao.insert(it)
                }
            }

            if (event == null && event1 != null) eventDao.delete(event1)

        } catch (e: Exception) {
            // An exception stops the sync at that point; rows already written stay written. The
            // public callers still go on to report success.
            Log.e("javaClass", "Error: ", e)
        }
    }


    /**
     * Update data from a eventfrom the webservice in a Coroutine
     */
    suspend fun refreshPublicPrivateMatchesFromService(code:String, uuidMatch:String, playerDevice:PlayerDevice) {
        // Takes a ready ncr string and does no playerUuid check. BroadcastUpdatePublicPrivateMatch
        // calls it with values built in onReceive.
        val webCall:PrivateMatchApiResponse =
                webservice.refreshPublicPrivateMatch(code, uuidMatch)
        if (webCall.isSuccesful){
            processEvents(webCall.data, playerDevice)
        }
    }

    /**
     * Update data from a eventfrom the webservice in a Coroutine
     */
    @Throws(IOException::class)
    suspend fun refreshMatchesFromService(code:String, groupId:String?=null, page: Int = 0,
                                          groupPlayerId: String="", text:String="", dateAsString:String="",
                                          state: Int = 0, own:Int = 0,  playerDevice:PlayerDevice)
    {
        // Runs the call synchronously with execute() in the calling coroutine. The literal 1 sits
        // in the position where refreshChallengersFromService passes 2. A null groupId is sent as
        // an empty string.
        val response =
                webservice.getEvents(code, groupId ?: "", page, groupPlayerId, text, dateAsString, 1, state, own)
                        .execute()
        val webCall:GetEventsApiResponse? = response.body()
        // A missing body or an unsuccessful flag returns before any local deletion.
        if (webCall == null || !webCall.isSuccesful) return

        //Si devuelve algun elemento eliminado, primero borramos esos eventos
        deleteEventsLocal(response.body()?.deleteMatchs)

        if (response.body() == null) return
        // Deletions reported by the server have already been applied by now, even when no events
        // list came back.
        if (response.body()?.events == null) return

        //Ahora procesamos los eventos devueltos
        for(event in response.body()?.events!!){
            processEvents(event, playerDevice)
        }
    }

    /**
     * Uses the logged-in user from the context. It returns an empty list when playerUuid is empty,
     * the call fails, or data is null, and otherwise caches each suggested player before returning
     * the list.
     */
    suspend fun getSuggestedPlayersService(uuidMatch: String, context: Context) : List<Player>{
        val currUser = PlayerDevice.getLoggedUser(context)
        if (currUser.playerUuid.isEmpty()) return emptyList()
        val ncr = E(currUser, context).ncr()
        val webCall:PlayerSuggestedApiResponse =
            webservice.getPlayerSuggested(ncr, uuidMatch)

        if (!webCall.isSuccesful || webCall.data == null) return emptyList()

        for (item in webCall.data!!)
            playerDao.insert(item)
        return webCall.data!!
    }


    /**
     * Update data from a eventfrom the webservice in a Coroutine
     */
    suspend fun refreshEventFromService(groupId:String?=null, idMatchRRSS:String="",
                                        context:Context, user:PlayerDevice)
    {
        // Both the ncr string and the mine calculation in processEvents use the logged-in user
        // read from the context.
        val currUser = PlayerDevice.getLoggedUser(context)
        if (currUser.playerUuid.isEmpty()) return
        val ncr = E(currUser, context).ncr()

        // A null groupId is sent as an empty string, and idMatchRRSS is sent as given.
        val webCall:GetEventByIdApiResponse =
            webservice.getEventById(ncr, groupId ?: "", idMatchRRSS)
        if (webCall.isSuccesful){
            // A successful response without an event stores nothing.
            webCall.event?.let { processEvents(it, currUser) }
        }
    }


    /**
     * Observed LiveData will notify the observer when the data has changed.
     */
    fun getEventLiveData(idEvent:Int): LiveData<EventEx> {
        // liveData on Dispatchers.IO forwards each value of the DAO's LiveData for this id, so
        // observers see later local writes made by processEvents.
        return liveData(Dispatchers.IO) { emitSource(eventDao.getEventLiveData(idEvent)) }
    }

    /**
     * Returns the stored event. If it is missing and both context and groupId are given, the event
     * is fetched and read again. It returns null when it is still not found.
     */
    suspend fun getEventEx(idEvent: Int, groupId: String?=null, context:Context? = null, user:PlayerDevice): EventEx? {
        var eEx = eventDao.getEventEx(idEvent)
        // Not stored locally: fetch it from the service and read it again
        if (eEx == null && context != null && groupId != null) {
            // The numeric id is sent in text form as idMatchRRSS, for example 42 becomes "42".
            refreshEventFromService(groupId, "$idEvent", context, user)
            eEx = eventDao.getEventEx(idEvent)
        }
        return eEx
    }

    /**
     * Removes the match's team-player rows first, then the event row itself.
     */
    suspend fun deleteEventLocal(event: Event) {
        teamGroupPlayerDao.deleteAllFromMatch(event.idMatchRSS)
        eventDao.delete(event)
    }

    // The matches that the server reports deleted; ids with no stored event are skipped.
    private suspend fun deleteEventsLocal(deleted: List<Int>?) {
        deleted?.forEach { id -> eventDao.getEvent(id)?.let { deleteEventLocal(it) } }
    }

    /**
     * Looks the event up by uuid rather than by numeric id. getEventsOfDay uses it to read back
     * events that processEvents has just stored.
     */
    suspend fun getEventEx(uuidMatch: String): EventEx? {
        return eventDao.getEventEx(uuidMatch)
    }

    suspend fun getEvent(idEvent: Int): Event? {
        return eventDao.getEvent(idEvent)
    }


    fun getLiveEventData(): LiveData<Event?> = liveEventData
    /**
     * postValue can be called from any thread. If several values are posted before the main thread
     * handles them, only the last one is delivered.
     */
    fun setLiveEventData(event: Event?) {
        liveEventData.postValue(event)
    }

    /**
     * Emits a single value, the url field of the service response, fetched on IO when the LiveData
     * becomes active.
     */
    fun loadChallengeRankingRules(
        user: PlayerDevice,
        context: Context
    ): LiveData<String> {
        return liveData(Dispatchers.IO) {
            val token = E(user, context).ncr()

            emit(webservice.getChallengeRankingRules(token).url)
        }
    }

    //api service calling
    @Throws(IOException::class)
    suspend fun refreshChallengersFromService(
        code: String,
        groupId: String? = null,
        page: Int = 0,
        groupPlayerId: String = "",
        text: String = "",
        dateAsString: String = "",
        state: Int = 0,
        own: Int = 0,
        currUser: PlayerDevice
    ) {
        // Same synchronous pattern as refreshMatchesFromService, with 2 in the type position and
        // the list read from challenges.
        val response = webservice.getChallenges(
            code,
            groupId ?: "",
            page,
            groupPlayerId,
            text,
            dateAsString,
            2,
            state,
            own
        ).execute()

        // Deletions are applied only when the response is successful and also carries a challenges
        // list. The match refresh applies them before checking for events.
        if (response.body()?.isSuccesful == true && response.body()?.challenges != null) {

            deleteEventsLocal(response.body()?.deleteMatchs)
            for (evt in response.body()?.challenges!!) {
                processEvents(evt, currUser)
            }
        }

    }

    /**
     * Sends the new challenge with its date in UTC as yyyy-MM-dd HH:mm, three player slots, the
     * address and coordinates. It returns the stored challenge, or null if the call is
     * unsuccessful or returns none.
     */
    suspend fun createChallenger(
        event: Event, user: PlayerDevice, context: Context
    ): Event? {

        val response = webservice.createNewChallenge(
            E(user, context).ncr(),
            event.idGroupRSS.toString(),

            event.dateMatch?.let { formatTo(it, TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm") } ?: "",
            when {
                // The first player slot is team1's second entry when team1 has more than one entry
                // and that id is not 0. Otherwise an empty string is sent.
                event.team1.teamGroupPlayers.size > 1 -> {

                    when (event.team1.teamGroupPlayers[1]?.idGroupRssPlayer) {
                        0 -> {
                            ""
                        }
                        else -> {
                            event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString()
                        }
                    }
                }
                else -> {
                    ""
                }
            },
            when(event.team2.teamGroupPlayers.firstOrNull{
                when(it?.idGroupRssPlayer){
                    null ->{
                        true
                    }
                    0->{
                        false
                    }
                    else ->{
                        true
                    }
                }
            }){
                null -> {
                    ""
                }
                else ->{
                    event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString()
                }
            },
            when {
                // team2's second entry follows the same rule as team1's second entry above.
                event.team2.teamGroupPlayers.size > 1 -> {

                    when (event.team2.teamGroupPlayers[1]?.idGroupRssPlayer) {
                        0 -> {
                            ""
                        }
                        else -> {
                            event.team2.teamGroupPlayers[1]?.idGroupRssPlayer.toString()
                        }
                    }

                }
                else -> {
                    ""
                }
            },
            event.address,
            event.latitude.toDouble(),
            event.longitude.toDouble()
        )
        // Only a successful response that includes the challenge is stored and returned.
        return if (response.isSuccesful == true &&
            response.challenge != null
        ) {
            processEvents(response.challenge!!, user)
            response.challenge

        } else null
    }

    /**
     * Fills each team player's player field from the DAO, leaving entries without idPlayer as they
     * are. As a plain function it runs the DAO reads on the calling thread.
     */
    fun loadPlayer(event: EventEx?) {
        event?.teamGroupPlayer?.forEach { teamGroupPlayer ->

            if (teamGroupPlayer.idPlayer != null)
                teamGroupPlayer.player = playerDao.getPlayerByIdPlayer(teamGroupPlayer.idPlayer!!)
        }
    }

    /**
     * Replaces the event's sets with the stored sets for its idMatchRSS, or with an empty list
     * when the DAO returns null.
     */
    fun loadSets(event: EventEx?) {

        event?.event?.apply {
            this.sets = setMatchDao.getSetsEvent(event.event!!.idMatchRSS) ?: emptyList()
        }
    }

    /**
     * Attaches the group from groupRepository only when the event has an idGroupRSS.
     */
    suspend fun loadGroup(eventEx: EventEx?, user: PlayerDevice, context: Context) {

        eventEx?.event?.apply {
            this.idGroupRSS?.let { this.group = groupRepository.getGroupEx(it, user, context) }
        }
    }

    /**
     * groupPlayerId must be non-null. Returns true for any successful response and stores the
     * challenge only if one came back.
     */
    suspend fun addPartnerToChallenger(
        event: Event,
        team: Int,
        groupPlayerId: String?,
        user: PlayerDevice, context: Context
    ): Boolean {

        val response = webservice.addPartnerChallenge(
            E(user, context).ncr(),
            event.idGroupRSS.toString(),
            event.idMatchRSS.toString(),
            team,
            groupPlayerId!!
        )
        return when (response.isSuccesful) {
            true -> {
                response.challenge?.let { processEvents(it, user) }
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * Creates a private match, stores it, and reads it back as an EventEx through getEventEx. No
     * groupId is passed, so getEventEx does no service refresh if that read misses.
     */
    suspend fun createPrivateMatch(
        user: PlayerDevice,
        context: Context
    ): EventEx? =
        webservice.createPrivateMatch(
            E(context = context, player = user).ncr()
        ).let {
            when {
                it.isSuccesful && it.data != null -> {
                    processEvents(it.data!!, user)
                    getEventEx(
                        it.data.idMatchRSS,
                        context = context,
                        user = user
                    )
                }
                else -> null
            }
        }

    /**
     * Player ids go in four slots: team1 first and second, then team2 first and second, with a
     * missing entry or an id of 0 sent as an empty string. Example: team1 ids [5] and team2 ids
     * [8, 0] send "5", "", "8", "". Returns the stored event, or null.
     */
    suspend fun createMatch(event: Event, user: PlayerDevice, context: Context): Event? =
        webservice.createNewEvent(
            E(context = context, player = user).ncr(),
            event.idGroupRSS.toString(),
            event.dateMatch?.formatTo(
                TimeZone.getTimeZone("UTC"),
                "yyyy-MM-dd HH:mm"
            ) ?: "",
            idGroupRSSPlayer1 = if(event.team1.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team1.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
            idGroupRSSPlayer2 = if(event.team1.teamGroupPlayers.size>1 && event.team1.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
            idGroupRSSPlayer3 = if(event.team2.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
            idGroupRSSPlayer4 = if(event.team2.teamGroupPlayers.size>1 && event.team2.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team2.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
            address = event.address,
            latitude = event.latitude.toDouble(),
            longitude = event.longitude.toDouble(),
            uuidBooking = event.uuidBooking ?: "",
            idClub = event.idClub
        ).let {
            // The event returned by the service is stored and returned, not the argument.
            when {
                it.isSuccesful && it.event != null -> {
                    it.event?.apply { processEvents(this, user) }
                    it.event
                }
                else -> null
            }
        }

    /**
     * Chooses the edit call by the kind of event and returns true when the service reports
     * success.
     */
    suspend fun editMatch(event: Event, user: PlayerDevice, context: Context) =
        webservice.run {
            when {
                // Challenges send only team1's second and team2's first player id, using the same
                // empty-string rule.
                event.isChallenger -> editChallenge(
                    E(context = context, player = user).ncr(),
                    event.idGroupRSS.toString(),
                    event.dateMatch?.formatTo(
                        TimeZone.getTimeZone("UTC"),
                        "yyyy-MM-dd HH:mm"
                    ) ?: "",
                    event.idMatchRSS.toString(),
                    address = event.address,
                    idGroupRSSPlayer2 = if(event.team1.teamGroupPlayers.size>1 && event.team1.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
                    idGroupRSSPlayer3 = if(event.team2.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
                    latitude = event.latitude.toDouble(),
                    longitude = event.longitude.toDouble()
                )

                // Type 3 is edited by match id only, with address, date and coordinates and no
                // group or player ids.
                event.type == 3 -> editPrivateMatch(
                    E(context = context, player = user).ncr(),
                    event.idMatchRSS.toString(),
                    address = event.address,
                    event.dateMatch?.formatTo(
                        TimeZone.getTimeZone("UTC"),
                        "yyyy-MM-dd HH:mm"
                    ) ?: "",
                    event.latitude.toDouble(),
                    event.longitude.toDouble()
                )
                else -> {
                    // Other events send all four player slots with the same rules as createMatch.
                    editEvent(
                        E(context = context, player = user).ncr(),
                        event.idGroupRSS.toString(),
                        event.dateMatch?.formatTo(
                            TimeZone.getTimeZone("UTC"),
                            "yyyy-MM-dd HH:mm"
                        ) ?: "",
                        event.idMatchRSS.toString(),
                        address = event.address,
                        idGroupRSSPlayer1 = if(event.team1.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team1.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
                        idGroupRSSPlayer2 = if(event.team1.teamGroupPlayers.size>1 && event.team1.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
                        idGroupRSSPlayer3 = if(event.team2.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
                        idGroupRSSPlayer4 = if(event.team2.teamGroupPlayers.size>1 && event.team2.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team2.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
                        latitude = event.latitude.toDouble(),
                        longitude = event.longitude.toDouble()
                    )
                }

            }
        }.let {
            // The response type decides which field holds the updated event. A successful response
            // of any other type returns true without storing anything.
            when {
                it.isSuccesful -> {
                    when (it) {
                        is AddEventApiResponse -> {
                            it.event?.apply { processEvents(this, user) }
                        }
                        is AddChallengeApiResponse -> {
                            it.challenge?.apply { processEvents(this, user) }
                        }
                        is PrivateMatchApiResponse -> {
                            it.data?.apply { processEvents(this, user) }
                        }
                        else -> {}
                    }
                    true
                }
                else -> false
            }
        }


    /**
     * Returns false on an unsuccessful response. idGroup must be non-null unless typeEvent is 3.
     */
    suspend fun deleteMatch(idGroup: String?, idEvent: Int, typeEvent: Int, user: PlayerDevice?, context: Context?): Boolean {
        // Type 3 is a private match, which has its own delete call
        val call: GenericApiResponse = if (typeEvent != 3) webservice.deleteEvent(E(user, context).ncr(), idGroup!!, eventId = idEvent.toString()) else webservice.deletePrivateMatch(E(user, context).ncr(), idEvent.toString())
        if(!call.isSuccesful()) return false

        // The response subtype decides which field is synced. A null field leaves stored rows
        // unchanged.
        if(call is PrivateMatchApiResponse) {
            processEvents(call.data, user)
        } else if(call is ConfirmEventApiResponse) {
            processEvents(call.event, user)
        }
        return true
    }

    /**
     * team selects the side to join. idGroup and groupPlayerId are both required, and a null
     * throws before the call is made.
     */
    suspend fun joinToMatch(idGroup: String?,
                            idEvent: Int,
                            team: Int,
                            groupPlayerId: String?,
                            user: PlayerDevice?,
                            context: Context?): Boolean
    {
        val r = webservice.joinEvent(E(user, context).ncr(), idGroup!!, idEvent.toString(), team, groupPlayerId!!)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    /**
     * teamPlayerId and idGroup are required. On success the returned event, if any, is stored.
     */
    suspend fun leaveFromMatch(idGroup: String?, idEvent: Int, teamPlayerId: String?, user: PlayerDevice?, context: Context?): Boolean {
        val r = webservice.leaveEvent(E(user, context).ncr(), idGroup!!, idEvent.toString(), teamPlayerId!!)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    /**
     * Returns true on success even when no event comes back, in which case nothing is stored.
     */
    suspend fun refuseMatch(idGroup: String?, idEvent: Int, teamGroupPlayerId: String?, team: Int, user: PlayerDevice?, context: Context?): Boolean {
        val r = webservice.refuseMatch(E(user, context).ncr(), idGroup!!, idEvent.toString(), team, teamGroupPlayerId!!)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    /**
     * Returns true on success whether or not an event is returned. All id arguments except user
     * and context must be non-null.
     */
    suspend fun confirmMatch(idGroup: String?, idEvent: Int, teamGroupPlayerId: String?, user: PlayerDevice?, context: Context?): Boolean {
        // 1 marks the match as confirmed
        val r = webservice.confirmEvent(E(user, context).ncr(), idGroup!!, idEvent.toString(), teamGroupPlayerId!!, 1)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    /**
     * name, email and phone are all required. The created contact is cached and returned, or null
     * is returned when the call fails or has no data.
     */
    suspend fun addContact(name: String?, email: String?, phone: String?, user: PlayerDevice?, context: Context?): PlayerUnregistered? {
        val r = webservice.addContact(E(user, context).ncr(), name!!, email!!, phone!!)
        if (!r.isSuccesful() || r.data == null) return null

        playerUnregisteredDao.insert(r.data)

        return r.data
    }

    /**
     * Returns the service message whether or not the call succeeded. Rows are stored only on
     * success.
     */
    suspend fun addUnregisterPlayerToPublicPrivateMatch(uuidTeam: String?, uuidPlayerUnregistered: String?, user: PlayerDevice?, context: Context?): String? {
        val r = webservice.addUnregisterPlayerPublicPrivateMatch(E(user, context).ncr(), uuidTeam!!, uuidPlayerUnregistered!!)
        if (!r.isSuccesful()) return r.message

        processEvents(r.data, user)

        return r.message
    }


    /**
     * Same as the unregistered-player variant but for a registered player uuid: stores on success
     * and always returns the message.
     */
    suspend fun addPlayerToPublicPrivateMatch(
        uuidTeam: String,
        uuidPlayer: String,
        user: PlayerDevice,
        context: Context
    ): String? {

        var encry = E(user,context)
        val str = encry.ncr()

        var result: PrivateMatchApiResponse = webservice.addPlayerPublicPrivateMatch(str,uuidTeam,uuidPlayer)
        if (result.isSuccesful){
            processEvents(result.data,user)
        }
        return result.message

    }

    /**
     * On success the returned event is stored, and a null event stores nothing. Returns whether
     * the call succeeded.
     */
    suspend fun deleteMatchResult(
        idGroup: String,
        idMatchRRSS: String,
        user: PlayerDevice,
        context: Context
    ): Boolean {

        var encry = E(user,context)
        val str = encry.ncr()

        var result = webservice.deleteMatchResult(str,idGroup,idMatchRRSS)
        return if (result.isSuccesful){
            processEvents(result.event,user)
            true
        }else{
            false
        }

    }

    /**
     * The result is addressed by team-player uuid rather than by match id, and data is stored on
     * success.
     */
    suspend fun deletePublicPrivateMatchResult(
        uuidTeamGroupPlayer: String,
        user: PlayerDevice,
        context: Context
    ): Boolean {

        var encry = E(user,context)
        val str = encry.ncr()

        var result: PrivateMatchApiResponse = webservice.deleteResultPublicPrivateMatch(str,uuidTeamGroupPlayer)
        return if (result.isSuccesful){
            processEvents(result.data,user)
            true
        }else{
            false
        }

    }

    /**
     * Sends the sets as a flat map plus their count. Example: sets 6-4 and 3-6 send matchNumber 2
     * with t1set1=6, t2set1=4, t1set2=3, t2set2=6.
     */
    suspend fun setResultMatch(
        idGroup: String,
        idMatch: Int,
        teamGroupPlayerId: String,
        sets: List<SetMatch>,
        user: PlayerDevice,
        context: Context
    ): Boolean {
        var result: ConfirmEventApiResponse? = null
        var encry = E(user,context)
        val str = encry.ncr()
        val matchNumber = sets.size
        val setsMap: HashMap<String, String> = setsToHash(sets)

        result = webservice.setResultEvent(str,idGroup,idMatch.toString(), teamGroupPlayerId,1,1, matchNumber, setsMap)



        if (result.isSuccesful) {
            if (result.event != null) {

                processEvents(result.event, user)

            }
        } else {
            return false
        }




        return true

    }

    /**
     * Same encoding as setResultMatch, addressed by team-player uuid, with the returned data
     * stored on success.
     */
    suspend fun setResultPublicPrivateMatch(
        uuidTeamGroupPlayer: String,
        sets: List<SetMatch>,
        user: PlayerDevice,
        context: Context
    ): Boolean {
        var encry = E(user,context)
        val str = encry.ncr()
        val matchNumber = sets.size
        val setsMap: HashMap<String, String> = setsToHash(sets)

        var result: PrivateMatchApiResponse = webservice.setResultPublicPrivateMatch(str,uuidTeamGroupPlayer,1,1, matchNumber, setsMap)

        if (!result.isSuccesful) {
            return false
        }

        processEvents(result.data, user)

        return true

    }

    /**
     * Same encoding as setResultMatch for a challenge. Stores the challenge when one comes back
     * and returns false only on an unsuccessful response.
     */
    suspend fun setResultChallenger(
        idGroup: String,
        idChallenger: Int,
        teamGroupPlayerId: String,
        sets: List<SetMatch>,
        user: PlayerDevice,
        context: Context
    ): Boolean {
        var result: ConfirmChallengeApiResponse? = null
        var encry = E(user,context)
        val str = encry.ncr()
        val matchNumber = sets.size
        val setsMap: HashMap<String, String> = setsToHash(sets)

        result = webservice.setResultChallenge(str,idGroup,idChallenger.toString(), teamGroupPlayerId,1,1, matchNumber, setsMap)

        if (result.isSuccesful) {
            if (result.challenge != null) {

                processEvents(result.challenge, user)

            }
        } else {
            return false
        }

        return true

    }

    // Builds the "t1setN"/"t2setN" fields (N starting at 1) sent with a result
    private fun setsToHash(sets: List<SetMatch>): HashMap<String, String> {
        val setsMap = HashMap<String, String>()
        // Indices start at 0, so the key number is index + 1. An empty list gives an empty map,
        // and matchNumber is then 0.
        sets.forEachIndexed { index, _ ->
            setsMap["t1set" + (index + 1)] = sets[index].t1Set.toString()
            setsMap["t2set" + (index + 1)] = sets[index].t2Set.toString()
        }
        return setsMap
    }

    /**
     * Returns true on success even when no event is returned, and false otherwise.
     */
    suspend fun validateResultMatch(
        idGroup: String,
        idMatch: Int,
        teamGroupPlayerId: String,
        user: PlayerDevice,
        context: Context
    ): Boolean {
        var result: ConfirmEventApiResponse? = null
        var encry = E(user,context)
        val str = encry.ncr()

        result = webservice.validateResultEvent(str,idGroup,idMatch.toString(), teamGroupPlayerId)



        if (result.isSuccesful) {
            if (result.event  != null) {
                processEvents(result.event, user)

            }
        } else {
            return false
        }




        return true

    }



/**
 * Returns true on any successful response, storing the challenge only when present.
 */
suspend fun validateResultChallenge(idGroup:String,idChallenge:Int,teamGroupPlayerId:String,user: PlayerDevice,context: Context):Boolean{

        val ncr = E(user, context).ncr()
        val response =
            webservice.validateResultChallenge(ncr, idGroup, idChallenge.toString(), teamGroupPlayerId)
        if (response.isSuccesful()) {
            response.challenge?.let {
                processEvents(it,user)
                return true
            }
            return true
        }
        return false
    }
    /**
     * data goes to processEvents even when null, in which case nothing is stored. Any successful
     * response returns true.
     */
    suspend fun validateResultPublicPrivateMatch(uuidTeamGroupPlayer:String, user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.setValidateResultPublicPrivateMatch(ncr,  uuidTeamGroupPlayer)
        if (response.isSuccesful()) {
            response.data.let {
                processEvents(it,user)
                return true
            }
        }
        return false
    }
    /**
     * team and teamGroupPlayerId identify the leaving player. Returns true on success with or
     * without a returned challenge.
     */
    suspend fun leaveFromChallenger(idGroup:String,idEvent:Int,teamGroupPlayerId:String, team:Int,user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.leaveChallenge(ncr, idGroup, idEvent.toString(),team,teamGroupPlayerId)
        if (response.isSuccesful()) {
            response.challenge?.let {
                processEvents(it, user)
                return true
            }
            return true
        }
        return false
    }
    /**
     * Same pattern as the other public or private match calls: store data on success and return
     * true.
     */
    suspend fun removePlayerFromPublicPrivateMatch(uuidTeamGroupPlayer:String, user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.removePlayerFromPublicPrivateMatch(ncr,  uuidTeamGroupPlayer)
        if (response.isSuccesful()) {
            response.data.let {
                processEvents(it, user)
                return true
            }
        }
        return false
    }
    /**
     * Stores the updated match returned after the rejection and reports success.
     */
    suspend fun rejectPlayerFromPublicPrivateMatch(uuidTeamGroupPlayer:String, user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.rejectPlayerPublicPrivateMatch(ncr,  uuidTeamGroupPlayer)
        if (response.isSuccesful()) {
            response.data.let {
                processEvents(it, user)
                return true
            }
        }
        return false
    }
    /**
     * Stores the updated match returned after the acceptance and reports success.
     */
    suspend fun acceptPlayerFromPublicPrivateMatch(uuidTeamGroupPlayer:String, user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.acceptPlayerFromPublicPrivateMatch(ncr,  uuidTeamGroupPlayer)
        if (response.isSuccesful()) {
            response.data.let {
                processEvents(it, user)
                return true
            }
        }
        return false
    }
    /**
     * Addressed by match uuid rather than team-player uuid. Stores the updated match on success.
     */
    suspend fun leaveFromPublicPrivateMatch(uuidMatch:String, user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.leavePublicPrivateMatch(ncr,  uuidMatch)
        if (response.isSuccesful()) {
            response.data.let {
                processEvents(it, user)
                return true
            }
        }
        return false
    }


    /**
     * Returns the days list from the service, or an empty list on failure, null data or an
     * exception. Nothing is stored locally.
     */
    suspend fun getEventsDays(params: QueryEventsParam, user: PlayerDevice, context: Context): List<EventsDays> {
        val ncr = E(user, context).ncr()
        // The app package name is sent inside each query object built in this class.
        val idApp = AppUtils.getAppPackageName()
        val queryEvents = QueryEvents(ncr, idApp, params)
        try {
            val eventsResp = webservice.getEventsDays(queryEvents)
            if (eventsResp.isSuccesful) {
                return eventsResp.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(this::class.java.name, "Error get Events Days", e)
        }
        return emptyList()
    }

    /**
     * date is sent as given, unformatted. Returns the stored event on success, or null.
     */
    suspend fun createPublicMatchBooking(
        uuidBooking: String,
        date: String,
        idClub: Int, user: PlayerDevice, context: Context
    ): Event? {
        val ncr = E(user, context).ncr()
        val eventResp = webservice.createPublicMatchBooking(ncr, uuidBooking, date, idClub = idClub)
        if (!eventResp.isSuccesful) {
            return null
        }
        processEvents(eventResp.data, user)
        return eventResp.data
    }


    /**
     * Returns true and stores the returned match on success, and false otherwise. Exceptions reach
     * the caller.
     */
    suspend fun toogleAutoAcceptMatchBooking(
        uuidMatch: String, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        val eventResp = webservice.toggleAutoAcceptMatchBooking(ncr, uuidMatch)
        if (!eventResp.isSuccesful) {
            return false
        }
        processEvents(eventResp.data, user)
        return true
    }


    /**
     * Exceptions are caught and reported as false, just like an unsuccessful response.
     */
    suspend fun refreshMatch(
        uuidMatch: String, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        try {
            val eventResp = webservice.refreshMatchBooking(ncr, uuidMatch)
            if (!eventResp.isSuccesful) {
                return false
            }
            processEvents(eventResp.data, user)
            return true
        } catch (e: Exception) {
            Log.e(this::class.java.name, "Error al refrescar el partido", e)
        }
        return false
    }

    /**
     * Same pattern as refreshMatch: store the returned match on success, and return false on
     * failure or error.
     */
    suspend fun unlinkBookingMatch(
        uuidMatch: String, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        try {
            val eventResp = webservice.unlinkMatch(ncr, uuidMatch)
            if (!eventResp.isSuccesful) {
                return false
            }
            processEvents(eventResp.data, user)
            return true
        } catch (e: Exception) {
            Log.e(this::class.java.name, "Error al unlink el partido", e)
        }
        return false
    }


    /**
     * The fixed 1 is passed in the same last position as in confirmMatch. Returns true on success
     * and stores the challenge only when present.
     */
    suspend fun confirmChallenger(idGroup: String, idEvent: Int, teamGroupPlayerId: String, team: Int, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        val responseEvents = webservice.confirmChallenge(ncr, idGroup, idEvent.toString(), team, teamGroupPlayerId, 1)
        return if (responseEvents.isSuccesful) {
            if (responseEvents.challenge != null) {
                val event = responseEvents.challenge
                if (event != null) {
                    processEvents(event, user)
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Returns true on success and stores the challenge only when present.
     */
    suspend fun refuseChallenger(idGroup: String, idEvent: Int, teamGroupPlayerId: String, team: Int, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        val responseEvents = webservice.refuseChallenge(ncr, idGroup, idEvent.toString(), team, teamGroupPlayerId)
        return if (responseEvents.isSuccesful) {
            if (responseEvents.challenge != null) {
                val event = responseEvents.challenge
                if (event != null) {
                    processEvents(event, user)
                }
            }
            true
        } else {
            false
        }
    }


    


    /**
     * Returns the service list, or an empty list on failure, null data or an exception. Nothing is
     * cached.
     */
    suspend fun getCountries(
        user: PlayerDevice,
        context: Context
    ): List<Country> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getCountries(SimplyQuery(ncr, packageName))

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get categories", e)
        }

        return emptyList()
    }

    /**
     * Same pattern as getCountries: a simple query with the ncr string and package name, with the
     * result returned uncached.
     */
    suspend fun getCategories(
        user: PlayerDevice,
        context: Context
    ): List<Category> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getCategories(SimplyQuery(ncr, packageName))

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get categories", e)
        }

        return emptyList()
    }

    /**
     * idCountry is wrapped in ProvincesQueryParam. Returns an empty list on failure, null data or
     * an exception.
     */
    suspend fun getProvinces(idCountry: Int, user: PlayerDevice, context: Context): List<Province> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getProvinces(
                    ProvincesQuery(ncr, packageName, ProvincesQueryParam(idCountry))
                )

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get provinces", e)
        }

        return emptyList()
    }

    /**
     * latitude and longitude may be null and are passed through unchanged alongside the name
     * filter.
     */
    suspend fun getClubs(
        latitude: String?,
        longitude: String?,
        name: String,
        user: PlayerDevice,
        context: Context
    ): List<ClubEvents> {
        val ncr = E(user, context).ncr()
        try {
            val packageName = AppUtils.getAppPackageName()

            val responseApi =
                webservice.getClubs(
                    ClubQuery(
                        ncr,
                        packageName,
                        ClubQueryParam(latitude, longitude, name)
                    )
                )

            if (responseApi.isSuccesful()) {

                return responseApi.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get clubs", e)
        }

        return emptyList()
    }




    /**
     * Each returned event is stored first, then read back by uuid and filled with players, group
     * and sets. Events that cannot be read back are left out of the result.
     */
    suspend fun getEventsOfDay(
        params: QueryEventsParam,
        user: PlayerDevice,
        context: Context
    ): List<EventEx> {
        val ncr = E(user, context).ncr()
        val packageName = AppUtils.getAppPackageName()
        val query = QueryEvents(ncr, packageName, params)
        try {
            val responseApi =
                webservice.getEventsOfDay(query)

            if (responseApi.isSuccesful()) {
                val newEventExs = mutableListOf<EventEx>()

                responseApi.data?.forEach { event ->
                    processEvents(event, user)
                    // Reading back from storage makes the result reflect what processEvents wrote,
                    // including the mine flag.
                    val eventEx = getEventEx(event.uuid)
                    if (eventEx != null) {
                        eventEx.loadPlayerIntoTeamEvent()
                        loadPlayer(eventEx)
                        loadGroup(eventEx, user, context)
                        loadSets(eventEx)
                        newEventExs.add(eventEx)
                    }
                }
                // An exception at any point returns an empty list, dropping events already
                // collected.
                return newEventExs
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, "Error get Events Of Days", e)
        }

        return emptyList()
    }





    /**
     * onReceive reads the logged-in user and builds the ncr string on the calling thread, then
     * refreshes the match in GlobalScope on IO. Broadcasts without a uuid_match extra, or with an
     * empty playerUuid, are ignored.
     */
    class BroadcastUpdatePublicPrivateMatch(private val eventRepository: EventRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val uuidMatch = intent?.getStringExtra("uuid_match")
            if (!uuidMatch.isNullOrEmpty() && context != null) {
                val user = PlayerDevice.getLoggedUser(context)
                if (user.playerUuid.length > 0) {
                    val authValue = E(user, context).ncr()
                    val userValue = user
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            eventRepository.refreshPublicPrivateMatchesFromService(authValue, uuidMatch, userValue)
                        } catch (e: Exception) {
                            Log.e("javaClass", "Error al procesar el refresco del evento", e)
                        }
                    }
                }
            }
        }
    }
    /**
     * A missing eventId or "0" refreshes the group's whole match list; any other value refreshes
     * that one event. Broadcasts without idGroup are ignored.
     */
    class BroadcastUpdateGroupsMatches(private val eventRepository: EventRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val idGroup = intent?.getStringExtra("idGroup")
            val eventId = intent?.getStringExtra("eventId")
            if (!idGroup.isNullOrEmpty() && context != null) {
                val user = PlayerDevice.getLoggedUser(context)
                if (user.playerUuid.length > 0) {
                    val authValue = E(user, context).ncr()
                    val userValue = user
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            if (eventId != null && eventId != "0") {
                                eventRepository.refreshEventFromService(idGroup, eventId, context, userValue)
                            } else {
                                eventRepository.refreshMatchesFromService(authValue, idGroup, playerDevice = userValue)
                            }
                        } catch (e: Exception) {
                            Log.e("javaClass", "Error al procesar el refresco del evento", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the broadcast open with goAsync and does the work in an AsyncTask. The pending result
     * is finished in onPostExecute.
     */
    class BroadcastUpdateGroupsChallengers(private val eventRepository: EventRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val pendingResult: PendingResult = goAsync()
            val asyncTask = Task(eventRepository, pendingResult, intent, context)

            asyncTask.execute()
        }

        private class Task(
            private val eventRepository: EventRepository, private val pendingResult: PendingResult, private val intent: Intent?, private val context: Context?
        ) : AsyncTask<String, Int, String>() {
            /**
             * Makes the same choice as BroadcastUpdateGroupsMatches, but the list refresh is for
             * challenges. The refresh itself runs in a GlobalScope coroutine started from here.
             */
            override fun doInBackground(vararg params: String?): String {
                val idGroup = intent?.getStringExtra("idGroup")
                val eventId = intent?.getStringExtra("eventId")
                if (!idGroup.isNullOrEmpty() && context != null) {
                    val user = PlayerDevice.getLoggedUser(context)
                    if (user.playerUuid.length > 0) {
                        val authValue = E(user, context).ncr()
                        val userValue = user
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                if (eventId != null && eventId != "0") {
                                    eventRepository.refreshEventFromService(idGroup, eventId, context, userValue)
                                } else {
                                    eventRepository.refreshChallengersFromService(authValue, idGroup, currUser = userValue)
                                }
                            } catch (e: Exception) {
                                Log.e("javaClass", "Error al procesar el refresco del evento", e)
                            }
                        }
                    }
                }

                // The intent action and URI are logged and returned as the task result.
                val sb = StringBuilder()
                sb.append("Action: ${intent?.action}\n")
                sb.append("URI: ${intent?.toUri(Intent.URI_INTENT_SCHEME)}\n")
                val log = sb.toString()
                Log.d("javaClass", log)
                return log
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                // finish() releases the broadcast held by goAsync. It runs on the main thread
                // after doInBackground returns.
                pendingResult.finish()
            }
        }
    }
}
