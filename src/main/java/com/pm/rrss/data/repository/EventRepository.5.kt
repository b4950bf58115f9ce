package com.pm.rrss.data.repository

import android.content.Context
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.model.EventEx
import com.pm.rrss.data.response.AddChallengeApiResponse
import com.pm.rrss.data.response.AddEventApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.ncr.E
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRepository @Inject constructor(
    private val webservice: PostApi
) {
    suspend fun createPrivateMatch(
        user: PlayerDevice,
        context: Context
    ): EventEx? =
        webservice.createPrivateMatch(
            E(context = context, player = user).ncr()
        ).let {
            when {
                // A successful call with null data still yields null, so callers cannot tell that
                // case from a failure.
                it.isSuccesful && it.data != null -> {
                    processEvents(it.data!!, user)
                    // The returned EventEx comes from the new match's idMatchRSS, and only after
                    // processEvents has run on the response data.
                    getEventEx(
                        it.data.idMatchRSS,
                        context = context,
                        device = user
                    )
                }
                else -> null
            }
        }

    /**
     * Each player slot is sent as an id string, or "" when that slot is missing or its id is 0.
     * For example, a team1 with one player of id 42 gives gi = "42" and gi1 = "".
     */
    suspend fun createMatch(event: Event, user: PlayerDevice, context: Context): Event? =
        webservice.createNewEvent(
            E(context = context, player = user).ncr(),
            event.idGroupRSS.toString(),
            event.dateMatch?.formatTo(
                TimeZone.getTimeZone("UTC"),
                "yyyy-MM-dd HH:mm"
            ) ?: "",
            gi = if(event.team1.teamGroupPlayers.find { it?.idGroupRssPlayer != 0}!=null)event.team1.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
            gi1 = if(event.team1.teamGroupPlayers.size>1 && event.team1.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
            gi2 = if(event.team2.teamGroupPlayers.find { it?.idGroupRssPlayer != 0}!=null)event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
            gi3 = if(event.team2.teamGroupPlayers.size>1 && event.team2.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team2.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
            a = event.address,
            latitude = event.latitude.toDouble(),
            longitude = event.longitude.toDouble(),
            ubooking = event.uuidBooking,
            idclub = event.idClub
        ).let {
            when {
                it.isSuccesful && it.event != null -> {
                    // Returns the event from the server response, not the event passed in.
                    it.event?.apply { processEvents(this, user) }
                    it.event
                }
                else -> null
            }
        }

    suspend fun editMatch(event: Event, user: PlayerDevice, context: Context) =
        webservice.run {
            when {
                // The order of the branches matters: isChallenger is tested first, so a challenger
                // whose type is 3 is still sent through editChallenge.
                event.isChallenger -> editChallenge(
                    E(context = context, player = user).ncr(),
                    event.idGroupRSS.toString(),
                    event.dateMatch?.formatTo(
                        TimeZone.getTimeZone("UTC"),
                        "yyyy-MM-dd HH:mm"
                    ) ?: "",
                    event.idMatchRSS.toString(),
                    a = event.address,
                    gi = if(event.team1.teamGroupPlayers.size>1 && event.team1.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
                    gi1 = if(event.team2.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
                    latitude = event.latitude,
                    longitude = event.longitude
                )

                // Private matches send no group id or player slots, only the match id, address,
                // date and coordinates.
                event.type == 3 -> editPrivateMatch(
                    E(context = context, player = user).ncr(),
                    event.idMatchRSS.toString(),
                    a = event.address,
                    event.dateMatch?.formatTo(
                        TimeZone.getTimeZone("UTC"),
                        "yyyy-MM-dd HH:mm"
                    ) ?: "",
                    event.latitude.toDouble(),
                    event.longitude.toDouble()
                )
                else -> {
                    editEvent(
                        E(context = context, player = user).ncr(),
                        event.idGroupRSS.toString(),
                        event.dateMatch?.formatTo(
                            TimeZone.getTimeZone("UTC"),
                            "yyyy-MM-dd HH:mm"
                        ) ?: "",
                        event.idMatchRSS.toString(),
                        a = event.address,
                        gi = if(event.team1.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team1.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
                        gi1 = if(event.team1.teamGroupPlayers.size>1 && event.team1.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team1.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
                        gi2 = if(event.team2.teamGroupPlayers.firstOrNull()?.let { it.idGroupRssPlayer != 0 } == true)event.team2.teamGroupPlayers.first()?.idGroupRssPlayer.toString() else "",
                        gi3 = if(event.team2.teamGroupPlayers.size>1 && event.team2.teamGroupPlayers[1]?.idGroupRssPlayer!= 0)event.team2.teamGroupPlayers[1]?.idGroupRssPlayer.toString() else "",
                        latitude = event.latitude.toDouble(),
                        longitude = event.longitude
                    )
                }

            }
        }.let {
            when {
                it.isSuccesful -> {
                    // Returns true whenever the call succeeds, even if the response type is
                    // unmatched or its payload is null; only the non-null payload is passed to
                    // processEvents.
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

}
