package com.pm.rrss.data.repository

import android.content.Context
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.SetMatch
import com.pm.rrss.data.response.ConfirmChallengeApiResponse
import com.pm.rrss.data.response.ConfirmEventApiResponse
import com.pm.rrss.data.response.PrivateMatchApiResponse
import com.pm.rrss.util.ncr.E
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state besides the web service, so one shared instance can serve every caller.
 */
@Singleton
class EventRepository @Inject constructor(
    private val webservice: PostApi,
) {
    suspend fun addPlayerToPublicPrivateMatch(
        uuidTeam: String,
        uuidPlayer: String,
        user: PlayerDevice,
        context: Context
    ): String? {

        // A fresh string from E.ncr() is built on every call from the current user and context,
        // and is always the first argument of the request.
        var encry = E(user,context)
        val str = encry.ncr()

        var result: PrivateMatchApiResponse = webservice.addPlayerPublicPrivateMatch(str,uuidTeam,uuidPlayer)
        if (result.isSuccesful){
            processEvents(result.data,user)
        }
        // The message is returned on failure as well as on success and may be null, so it does not
        // by itself show whether the player was added.
        return result.message

    }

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
        // The set count goes out next to the map, so both must come from the same list; with no
        // sets the count is 0 and the map is empty.
        val matchNumber = sets.size
        val setsMap: HashMap<String, String> = setsToHash(sets)

        result = webservice.setResultEvent(str,idGroup,idMatch.toString(), teamGroupPlayerId,1,1, matchNumber, setsMap)



        // A successful response without an event still returns true; processEvents runs only when
        // an event came back.
        if (result.isSuccesful) {
            if (result.event != null) {

                processEvents(result.event, user)

            }
        } else {
            return false
        }




        return true

    }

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

        // Returning here keeps processEvents from ever seeing data from a failed response.
        if (!result.isSuccesful) {
            return false
        }

        processEvents(result.data, user)

        return true

    }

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

        // Success with no challenge still counts as true; only a failed response gives false.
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
        // For sets 6-4 and 3-6 this gives t1set1=6, t2set1=4, t1set2=3, t2set2=6.
        sets.forEachIndexed { index, _ ->
            setsMap["t1set" + (index + 1)] = sets[index].t1Set.toString()
            setsMap["t2set" + (index + 1)] = sets[index].t2Set.toString()
        }
        return setsMap
    }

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



        // A successful response without an event still counts as validated.
        if (result.isSuccesful) {
            if (result.event  != null) {
                processEvents(result.event, user)

            }
        } else {
            return false
        }




        return true

    }

}
