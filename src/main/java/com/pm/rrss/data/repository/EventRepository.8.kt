package com.pm.rrss.data.repository

import android.content.Context
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.data.response.ConfirmChallengeApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.util.ncr.E
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each call builds an ncr value from the user and context, sends one request, and on success
 * passes the returned event to processEvents before reporting true.
 */
@Singleton
class EventRepository @Inject constructor(private val database: RemoteMediaDatabase,
                                          private val eventDatabase: RemoteEventsDatabase,
                                          private val challengeDatabase: RemoteChallengeDatabase,
                                          private val privateMatchDao:PrivateMatchDao,
                                          private val eventDao:EventDao,
                                          private val challengeDao: ChallengeDao,
                                          private val webservice: PostApi
) {

/**
 * Returns true for any successful response, even when it carries no challenge. In that case
 * nothing is processed locally.
 */
suspend fun validateResultChallenge(idGroup:String,idChallenge:Int,teamGroupPlayerId:String,user: PlayerDevice,context: Context):Boolean{

        // The ncr value is built again for every request and never cached here.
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
    suspend fun validateResultPublicPrivateMatch(uuidTeamGroupPlayer:String, user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.setValidateResultPublicPrivateMatch(ncr,  uuidTeamGroupPlayer)
        if (response.isSuccesful()) {
            // There is no null check here, unlike the challenge calls. processEvents receives data
            // whenever the response succeeds.
            response.data.let {
                processEvents(it,user)
                return true
            }
        }
        // A failed response returns false without touching local state.
        return false
    }
    suspend fun leaveFromChallenger(idGroup:String,idEvent:Int,teamGroupPlayerId:String, team:Int,user: PlayerDevice,context: Context):Boolean{
        val ncr = E(user, context).ncr()
        val response =
            webservice.leaveChallenge(ncr, idGroup, idEvent.toString(),team,teamGroupPlayerId)
        if (response.isSuccesful()) {
            // Same rule as validateResultChallenge: success returns true whether or not a
            // challenge came back.
            response.challenge?.let {
                processEvents(it, user)
                return true
            }
            return true
        }
        return false
    }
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
}
