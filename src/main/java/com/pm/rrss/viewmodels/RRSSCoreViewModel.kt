/*
 * Coordinates the app's session setup and teardown and its match and group actions. The four
 * repository and web service fields are lateinit and filled by injection, so any method here
 * throws if called before injection. Most match methods follow one path: read the logged-in user
 * from PlayerDevice, call a repository to change or refresh data, then reload the EventEx and
 * place its players into their teams. Logout clears every local table and the session preferences.
 */
package com.pm.rrss.viewmodels

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.pm.rrss.data.AppDatabase
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.Team
import com.pm.rrss.data.model.TeamGroupPlayer
import com.pm.rrss.data.repository.EventRepository
import com.pm.rrss.data.repository.GroupRepository
import com.pm.rrss.data.repository.MessageRepository
import com.pm.rrss.util.putPreference
import com.pm.rrss.util.removePreference
import com.pm.rrss.util.ncr.E
import java.util.Date
import javax.inject.Inject

class RRSSCoreViewModel(application: Application): BaseViewModel(application) {
    @Inject
    lateinit var webservice: PostApi

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var messageRepository: MessageRepository

    /**
     * Writes -1 to both chat preference keys and subscribes the event, group and message
     * repositories to broadcasts using the application context.
     */
    fun inizialize(){
        //Preparamos las globales de los chats
        putPreference(getApplication(), "current_event_chat", -1)
        putPreference(getApplication(), "current_group_chat", -1)

        eventRepository.subscriteToBroadcast(getApplication())
        groupRepository.subscriteToBroadcast(getApplication())
        messageRepository.subscriteToBroadcast(getApplication())
    }

    /**
     * Resets only the two chat keys to -1; the broadcast subscriptions made in inizialize are left
     * as they are.
     */
    fun termiante(){

        putPreference(getApplication(), "current_event_chat", -1)
        putPreference(getApplication(), "current_group_chat", -1)
    }

    suspend fun logout(){
        // The user is read before the session preferences are removed at the end of this method.
        val user = PlayerDevice.getLoggedUser(getApplication())
        val db = AppDatabase.getInstance(getApplication())
        // Local tables are cleared before the server call, so they are emptied even when the
        // network logout fails.
        db.groupDao().deleteAll();
        db.groupPlayerDao().deleteAll();
        db.playerDao().deleteAll();
        db.premiumInfoDao().deleteAll();
        db.eventDao().deleteAll();
        db.setMatchDao().deleteAll();
        db.teamGroupPlayerDao().deleteAll();
        db.teamDao().deleteAll();
        db.notificationPushDao().deleteAll();
        db.messageDao().deleteAll();

        // The server is told only when playerUuid is non-empty; any exception is logged and
        // swallowed, so the preference removal below still runs.
        try {
            if(user.playerUuid.isNotEmpty()){
                val ent = E(user, getApplication());
                val out = ent.ncr();
                webservice.logOut(out);
            }
        }catch (ex: Exception){
            Log.e("javaClass", "Error al deslogear el usuario.", ex);
        }

        removePreference(getApplication(), "pmId");
        removePreference(getApplication(), "user_json");
    }

    /**
     * A null pmId removes the key rather than storing a null value.
     */
    fun putPmId(pmId: String?){
        if(pmId != null){
            putPreference(getApplication(), "pmId", pmId);
        }else{
            removePreference(getApplication(), "pmId")
        }

    }

    /**
     * The !! checks throw when uuidBooking, date or context is null, and nothing here catches
     * that. Returns null when the repository creates no event; otherwise reloads the new match by
     * its idMatchRSS.
     */
    suspend fun createPublicMatchFromBooking(uuidBooking: String?, date:String?, idClub: Int, context: Context?): EventEx? {
        val user = PlayerDevice.getLoggedUser(context)
        val eventPub = eventRepository.createPublicMatchBooking(uuidBooking!!, date!!, idClub, user, context!!);
        eventPub?.let {
            val exPub = eventRepository.getEventEx(eventPub.idMatchRSS, null, context, user);
            return exPub;
        }
        return null
    }

    /**
     * The server refresh runs first so that getEventEx reads the updated local copy. Any
     * exception, including one from a null argument, is logged and turns into a null result.
     */
    suspend fun refreshPublicMatch(uuidMatch: String?, context: Context?): EventEx? {
        try {
            val user = PlayerDevice.getLoggedUser(context)
            eventRepository.refreshMatch(uuidMatch!!, user, context!!)
            val ex = eventRepository.getEventEx(uuidMatch!!)
            eventRepository.loadPlayer(ex)
            ex?.loadPlayerIntoTeamEvent()
            return ex
        }
        catch (ex: Exception){
            Log.e("javaClass", "Error refrescando partido público ", ex)
        }
        return null
    }

    /**
     * Like refreshPublicMatch but uses the application context, and it also loads the match's
     * group.
     */
    suspend fun getMatch(uuidMatch: String?): EventEx? {
        try {
            val user = PlayerDevice.getLoggedUser(this.getApplication())
            eventRepository.refreshMatch(uuidMatch!!, user, getApplication())
            val ex = eventRepository.getEventEx(uuidMatch!!)
            eventRepository.loadPlayer(ex)
            ex?.loadPlayerIntoTeamEvent()

            // -1 stands for a missing event or group id. For example, idGroupRSS 5 leads to
            // getGroupEx(5, user, application), and a null event skips the lookup.
            val idGroup = ex?.event?.idGroupRSS ?: -1
            if(idGroup != -1 && ex != null && ex.event != null){
                ex.event!!.group = groupRepository.getGroupEx(idGroup, user, getApplication())
            }

            return ex
        }
        catch (ex: Exception){
            Log.e("javaClass", "Error refrescando partido público ", ex)
        }
        return null
    }


    /**
     * Toggles auto-accept for the match, then reloads it with its players in their teams; a
     * failure returns null.
     */
    suspend fun toogleAutomaticMatch(uuidMatch: String?, context: Context?): EventEx? {
        try {
            val user = PlayerDevice.getLoggedUser(context)
            eventRepository.toogleAutoAcceptMatchBooking(uuidMatch!!, user, context!!);
            val ex = eventRepository.getEventEx(uuidMatch!!)
            eventRepository.loadPlayer(ex)
            ex?.loadPlayerIntoTeamEvent()
            return ex
        }
        catch (ex: Exception){
            Log.e("javaClass", "Error refrescando partido público ", ex)
        }
        return null
    }

    /**
     * Returns the repository's LiveData of groups for the user who is logged in when this is
     * called.
     */
    fun getMyGroups(): LiveData<List<GroupEx>> {
        val rrssUser = PlayerDevice.getLoggedUser(getApplication())
        return groupRepository.getGroups(rrssUser, getApplication())
    }

    suspend fun createMatchIntoGroup(
            idGroup: Int,
            date: Date?,
            isChallenge: Boolean,
            uuidBooking: String?,
            idClub: Int
    ): Event? {

        val rrssUser = PlayerDevice.getLoggedUser(getApplication())
        val event = Event();
        val ex = groupRepository.getGroupEx(idGroup, rrssUser, getApplication())
        // If the group or the user's membership is not found, playerGroup and therefore
        // event.idPlayer stay null.
        val playerGroup = ex?.getMyselfPlayerGroup(getApplication())
        event.idGroupRSS = idGroup
        event.idPlayer = playerGroup?.idGroupRSSPlayer
        val teamGroupPlayer = TeamGroupPlayer(idPlayer = event.idPlayer)
        event.team1 = Team();
        event.team1.teamGroupPlayers = arrayListOf(teamGroupPlayer)
        event.dateMatch = date;
        // A challenge is stored as type 2 and any other match as type 1.
        event.type = if(isChallenge) 2 else 1;
        event.uuidBooking = uuidBooking
        event.idClub = idClub

        return  eventRepository.createMatch(event, PlayerDevice.getLoggedUser(getApplication()), getApplication())
    }

    /**
     * A null uuidMatch throws from !! and is not caught here.
     */
    suspend fun unlinkBookingMatch(uuidMatch: String?): Boolean {
        val rrssUser = PlayerDevice.getLoggedUser(getApplication())
        return eventRepository.unlinkBookingMatch(uuidMatch!!, rrssUser, getApplication())
    }
}
