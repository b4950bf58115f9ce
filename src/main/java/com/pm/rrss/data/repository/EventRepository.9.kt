package com.pm.rrss.data.repository

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.QueryEvents
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.data.response.EventsDays
import com.pm.rrss.util.ncr.E
import javax.inject.Singleton

@Singleton
class EventRepository(private val webservice: PostApi) {

    suspend fun getEventsDays(params: QueryEventsParam, user: PlayerDevice, context: Context): List<EventsDays> {
        val ncr = E(user, context).ncr()
        val idApp = AppUtils.getAppPackageName()
        val queryEvents = QueryEvents(ncr, idApp, params)
        try {
            val eventsResp = webservice.getEventsDays(queryEvents)
            if (eventsResp.isSuccesful) {
                return eventsResp.data ?: emptyList()
            }
        } catch (e: Exception) {
            // Any failure, including a thrown request, becomes an empty list, so callers cannot
            // tell an error from days with no events. Only the request is inside the try; a throw
            // while building ncr reaches the caller.
            Log.e(this::class.java.name, "Error get Events Days", e)
        }
        return emptyList()
    }

    suspend fun createPublicMatchBooking(
        uuidBooking: String,
        date: String,
        idClub: Int, user: PlayerDevice, context: Context
    ): Event? {
        val ncr = E(user, context).ncr()
        // Unlike refreshMatch and unlinkBookingMatch, nothing here is caught, so a thrown request
        // propagates to the caller.
        val eventResp = webservice.createPublicMatchBooking(ncr, uuidBooking, date, idClub = idClub)
        if (!eventResp.isSuccesful) {
            return null
        }
        // This runs only after a successful response and before the event is returned. The data
        // may still be null at this point.
        processEvents(eventResp.data, user)
        return eventResp.data
    }


    suspend fun toogleAutoAcceptMatchBooking(
        uuidMatch: String, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        val eventResp = webservice.toggleAutoAcceptMatchBooking(ncr, uuidMatch)
        if (!eventResp.isSuccesful) {
            return false
        }
        // A successful response returns true even when it carries no data.
        processEvents(eventResp.data, user)
        return true
    }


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
            // A thrown request is logged and reported as false, the same as an unsuccessful
            // response.
            Log.e(this::class.java.name, "Error al refrescar el partido", e)
        }
        return false
    }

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


    suspend fun confirmChallenger(idGroup: String, idEvent: Int, teamGroupPlayerId: String, team: Int, user: PlayerDevice, context: Context): Boolean {
        val ncr = E(user, context).ncr()
        // idEvent is sent in string form.
        val responseEvents = webservice.confirmChallenge(ncr, idGroup, idEvent.toString(), team, teamGroupPlayerId, 1)
        return if (responseEvents.isSuccesful) {
            if (responseEvents.challenge != null) {
                val event = responseEvents.challenge
                if (event != null) {
                    processEvents(event, user)
                }
            }
            // The result depends only on the success flag; a missing challenge still counts as
            // success.
            true
        } else {
            false
        }
    }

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


    
}
