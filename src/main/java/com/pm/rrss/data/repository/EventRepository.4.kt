package com.pm.rrss.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.NoShowMatchDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.SetMatchDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.WebsiteJWT
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.ncr.E
import java.io.IOException
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Singleton
class EventRepository @Inject constructor(
    private val context: Context,
    private val websiteJWT: MutableLiveData<WebsiteJWT>,
    private val webservice: PostApi,
    private val eventDao: EventDao,
    private val setMatchDao: SetMatchDao,
    private val noShowMatchDao: NoShowMatchDao,
    private val playerDao: PlayerDao,
    private val groupRepository: GroupRepository
) {

    fun getLiveEventData(): LiveData<Event?> = liveEventData
    fun setLiveEventData(event: Event?) {
        // postValue may be called from any thread. If several posts happen before the main thread
        // dispatches, only the last one is delivered.
        liveEventData.postValue(event)
    }

    //reading a data from DB
    fun getEventsPastEx(index: Int, currentUser: PlayerDevice): LiveData<List<EventEx?>?> {
        // The current time in UTC at minute precision, or an empty string if formatting yields
        // null.
        val formattedDate =
            formatTo(Date(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm") ?: ""
        var eventsExPast: LiveData<List<EventEx?>?> = MutableLiveData()

        // Roles are checked in this order, so the first match wins. A user matching none gets an
        // empty LiveData that never emits.
        when {
            currentUser.isIndividual() -> {
                // A null from the DAO is replaced by an empty LiveData so callers always get
                // something to observe.
                eventsExPast = eventDao.getEventsPastExInd(formattedDate, index, 20)?: MutableLiveData()
            }
            currentUser.isPairO() -> {
                eventsExPast = eventDao.getEventsPastExPair(formattedDate, index, 20)
                    ?: MutableLiveData()
            }
            currentUser.isPairM() -> {
                eventsExPast =
                    eventDao.getEventsPastMember(formattedDate, index, 20, currentUser.idUser)
                        ?: MutableLiveData()
            }
        }

        return eventsExPast
    }

    fun getEventsPast100(user: PlayerDevice): LiveData<List<EventEx?>?> {

        val formattedDate =
            formatTo(Date(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm") ?: ""

        return when {
            user.isIndividual() -> {
                eventDao.getEventsPastEx100()
            }
            user.isPairO() -> {
                eventDao.getEventsPastPlayer100()
            }
            user.isPairM() -> {
                eventDao.getEventsPastMember100(user.idUser)
            }
            else -> {
                eventDao.getEventsPastEx100()
            }
        }
    }

    fun getEventsPast10(user: PlayerDevice): LiveData<List<EventEx?>?> {
        val formattedDate =
            formatTo(Date(), TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm") ?: ""

        // Always the first 10 rows (offset 0). Users matching no role fall back to the individual
        // query.
        return when {
            user.isIndividual() -> {
                eventDao.getEventsPastEx10(formattedDate, 0, 10)
            }
            user.isPairO() -> {
                eventDao.getEventsPastPlayer10(formattedDate, 0, 10)
            }
            user.isPairM() -> {
                eventDao.getEventsPastMember10(formattedDate, 0, 10, user.idUser)
            }
            else -> {
                eventDao.getEventsPastEx10(formattedDate, 0, 10)
            }
        }
    }

    fun loadChallengeRankingRules(
        user: PlayerDevice,
        context: Context
    ): LiveData<String> {
        // Runs on the IO dispatcher and emits exactly one value, the url from the response.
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
        // execute() runs the call synchronously on the calling coroutine's thread and throws
        // IOException on network failure.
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

        // Both deletions and processing are skipped unless the flag is true and the challenge list
        // is non-null. Deletions run before the returned challenges are processed.
        if (response.body()?.isSuccesful == true && response.body()?.challenges != null) {

            deleteTeamGroupsPlayere(response.body()?.deleteMatchs)
            for (evt in response.body()?.challenges!!) {
                processEvents(evt, currUser)
            }
        }

    }

    suspend fun createChallenger(
        event: Event, user: PlayerDevice, context: Context
    ): Event? {

        val response = webservice.createNewChallenge(
            E(user, context).ncr(),
            event.idGroupRSS.toString(),

            event.dateMatch?.let { formatTo(it, TimeZone.getTimeZone("UTC"), "yyyy-MM-dd HH:mm") } ?: "",
            when {
                event.team1.teamGroupPlayers.size > 1 -> {

                    // Index 1 is read only when team1 has at least two slots; an id of 0 is sent
                    // as an empty string.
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
                // Only an id of 0 counts as an empty slot here; a null id matches, so an empty
                // string is sent only when the list is empty or every slot holds 0.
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
                event.team2.teamGroupPlayers.size > 1 -> {

                    // Same rule as team1: index 1 is read only when there are two slots, and an id
                    // of 0 is sent as an empty string.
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
            event.latitude,
            event.longitude
        )
        // The challenge is stored locally before it is returned. Any failure returns null and
        // stores nothing.
        return if (response.isSuccesful == true &&
            response.challenge != null
        ) {
            processEvents(response.challenge!!, user)
            response.challenge

        } else null
    }

    fun loadPlayer(event: EventEx?) {
        event?.teamGroupPlayer?.forEach { teamGroupPlayer ->

            if (teamGroupPlayer.idPlayer != null)
                // Entries with a null idPlayer keep their current player.
                teamGroupPlayer.player = playerDao.getPlayerByIdPlayer(teamGroupPlayer.idPlayer!!)
        }
    }

    fun loadSets(event: EventEx?) {

        event?.event?.apply {
            // A null result becomes an empty list, so sets is never null after this call.
            this.sets = setMatchDao.getSetsEvent(event.event!!.idMatchRSS) ?: emptyList()
        }
    }

    suspend fun loadGroup(eventEx: EventEx?, user: PlayerDevice, context: Context) {

        eventEx?.event?.apply {
            // The group is left unchanged when idGroupRSS is null.
            this.idGroupRSS?.let { this.group = groupRepository.getGroupEx(it, user, context) }
        }
    }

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
            groupPlayerId
        )
        // A false or null success flag returns false. A successful response with no challenge
        // still returns true but leaves local data untouched.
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

}
