package com.pm.rrss.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.response.GetEventByIdApiResponse
import com.pm.rrss.data.response.GetEventsApiResponse
import com.pm.rrss.data.response.PlayerSuggestedApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.util.ncr.E
import java.io.IOException
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Singleton
class EventRepository constructor(private val eventDao: EventDao, private val webservice: PostApi, private val playerDao: PlayerDao) {

    /**
     * Update data from a eventfrom the webservice in a Coroutine
     */
    suspend fun refreshPublicPrivateMatchesFromService(code:String, uuidMatch:String, playerDevice:PlayerDevice) {
        val webCall:PrivateMatchApiResponse =
                webservice.refreshPublicPrivateMatch(code, uuidMatch)
        // A failed response is ignored and leaves local data unchanged.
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
        // execute() runs the call synchronously on the calling thread, and a network failure
        // surfaces as the declared IOException.
        val response =
                webservice.getEvents(code, groupId ?: "", page, groupPlayerId, text, dateAsString, 1, state, own)
                        .execute()
        val webCall:GetEventsApiResponse? = response.body()
        // A missing body or unsuccessful response returns before anything is deleted, so local
        // events stay as they were.
        if (webCall == null || !webCall.isSuccesful) return

        //Si devuelve algun elemento eliminado, primero borramos esos eventos
        deleteTeamGroupsPlayere(response.body()?.deleteMatchs)

        if (response.body() == null) return
        if (response.body()?.events == null) return

        //Ahora procesamos los eventos devueltos
        for(event in response.body()?.events!!){
            // Deleted matches are removed before the returned events are processed, so the
            // returned list has the final say.
            processEvents(event, playerDevice)
        }
    }

    suspend fun getSuggestedPlayersService(uuidMatch: String, context: Context) : List<Player>{
        val currUser = PlayerDevice.getLoggedUser(context)
        // With no logged user, no request is made and the result is empty.
        if (currUser.playerUuid.isEmpty()) return emptyList()
        val ncr = E(currUser, context).ncr()
        val webCall:PlayerSuggestedApiResponse =
            webservice.getPlayerSuggested(ncr, uuidMatch)

        if (!webCall.isSuccesful || webCall.data == null) return emptyList()

        for (item in webCall.data!!)
            // Each suggested player is stored locally before the same list is returned.
            playerDao.insert(item)
        return webCall.data!!
    }


    /**
     * Update data from a eventfrom the webservice in a Coroutine
     */
    suspend fun refreshEventFromService(groupId:String?=null, idMatchRRSS:String="",
                                        context:Context, user:PlayerDevice)
    {
        val currUser = PlayerDevice.getLoggedUser(context)
        if (currUser.playerUuid.isEmpty()) return
        val ncr = E(currUser, context).ncr()

        val webCall:GetEventByIdApiResponse =
            webservice.getEventById(ncr, groupId ?: "", idMatchRRSS)
        if (webCall.isSuccesful){
            // Events are stored under the logged user read from the context, the same user whose
            // token was sent.
            webCall.event?.let { processEvents(it, currUser) }
        }
    }


    /**
     * Observed LiveData will notify the observer when the data has changed.
     */
    fun getEventLiveData(idEvent:Int): LiveData<EventEx> {
        // emitSource forwards every later DAO update to the observer, not only the first value.
        return liveData(Dispatchers.IO) { emitSource(eventDao.getEventLiveData(idEvent)) }
    }

    suspend fun getEventEx(idEvent: Int, groupId: String?=null, context:Context? = null, user:PlayerDevice): EventEx? {
        var eEx = eventDao.getEventEx(idEvent)
        // Not stored locally: fetch it from the service and read it again
        if (eEx == null && context != null && groupId != null) {
            // The local id is sent as the service match id. There is one service attempt; if the
            // event is still absent, null is returned.
            refreshEventFromService(groupId, "$idEvent", context, user)
            eEx = eventDao.getEventEx(idEvent)
        }
        return eEx
    }

    suspend fun getEventEx(uuidMatch: String): EventEx? {
        return eventDao.getEventEx(uuidMatch)
    }

    suspend fun getEvent(idEvent: Int): Event? {
        return eventDao.getEvent(idEvent)
    }
}
