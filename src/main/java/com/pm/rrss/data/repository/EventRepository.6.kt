package com.pm.rrss.data.repository

import android.content.Context
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.PlayerUnregisteredDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.PlayerUnregistered
import com.pm.rrss.data.response.ConfirmEventApiResponse
import com.pm.rrss.data.response.GenericApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.util.ncr.E
import javax.inject.Inject
import javax.inject.Singleton

// Match actions (delete, join, leave, refuse, confirm), adding a contact and adding an
// unregistered player to a public or private match. Each action calls the web service and
// then passes the returned event to processEvents.
@Singleton
class EventRepository @Inject constructor(
    private val webservice: PostApi,
    private val playerUnregisteredDao: PlayerUnregisteredDao,
    ) {
    /**
     * Returns false when the service reports failure. For any type other than 3, a null idGroup
     * throws before the request is sent.
     */
    suspend fun deleteMatch(idGroup: String?, idEvent: Int, typeEvent: Int, user: PlayerDevice?, context: Context?): Boolean {
        // Type 3 is a private match, which has its own delete call
        val call: GenericApiResponse = if (typeEvent != 3) webservice.deleteEvent(E(user, context).ncr(), idGroup!!, event = idEvent.toString()) else webservice.deletePrivateMatch(E(user, context).ncr(), idEvent.toString())
        if(!call.isSuccesful()) return false

        // Only these two response types carry an event. Any other successful response type skips
        // processEvents but still returns true.
        if(call is PrivateMatchApiResponse) {
            processEvents(call.data, user)
        } else if(call is ConfirmEventApiResponse) {
            processEvents(call.event, user)
        }
        return true
    }

    suspend fun joinToMatch(idGroup: String?,
                            idEvent: Int,
                            team: Int,
                            groupPlayerId: String?,
                            user: PlayerDevice?,
                            context: Context?): Boolean
    {
        val r = webservice.joinEvent(E(user, context).ncr(), idGroup, idEvent.toString(), team, groupPlayerId)
        if(!r.isSuccesful()) return false

        // A successful reply without an event still counts as success; nothing is processed.
        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    suspend fun leaveFromMatch(idGroup: String?, idEvent: Int, teamPlayerId: String?, user: PlayerDevice?, context: Context?): Boolean {
        val r = webservice.leaveEvent(E(user, context).ncr(), idGroup, idEvent.toString(), teamPlayerId)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    suspend fun refuseMatch(idGroup: String?, idEvent: Int, teamGroupPlayerId: String?, team: Int, user: PlayerDevice?, context: Context?): Boolean {
        val r = webservice.refuseMatch(E(user, context).ncr(), idGroup, idEvent.toString(), team, teamGroupPlayerId)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    suspend fun confirmMatch(idGroup: String?, idEvent: Int, teamGroupPlayerId: String?, user: PlayerDevice?, context: Context?): Boolean {
        // 1 marks the match as confirmed
        val r = webservice.confirmEvent(E(user, context).ncr(), idGroup, idEvent.toString(), teamGroupPlayerId, 1)
        if(!r.isSuccesful()) return false

        if(r.event != null)
            processEvents(r.event, user)

        return true
    }

    suspend fun addContact(name: String?, email: String?, phone: String?, user: PlayerDevice?, context: Context?): PlayerUnregistered? {
        val r = webservice.addContact(E(user, context).ncr(), name, email, phone)
        // Returns null both when the call fails and when it succeeds without data, so callers
        // cannot tell these cases apart.
        if (!r.isSuccesful() || r.data == null) return null

        // The contact is stored locally before it is returned, so a returned player is already in
        // the DAO.
        playerUnregisteredDao.insert(r.data)

        return r.data
    }

    suspend fun addUnregisterPlayerToPublicPrivateMatch(uuidTeam: String?, uuidPlayerUnregistered: String?, user: PlayerDevice?, context: Context?): String? {
        val r = webservice.addUnregisterPlayerPublicPrivateMatch(E(user, context).ncr(), uuidTeam, uuidPlayerUnregistered)
        // The message is returned on failure and on success alike, so the result alone does not
        // show whether the player was added.
        if (!r.isSuccesful()) return r.message

        processEvents(r.data, user)

        return r.message
    }

}
