package com.pm.rrss.data.repository

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.PlayerUnregisteredDao
import com.pm.rrss.data.dao.SetMatchDao
import com.pm.rrss.data.dao.TeamDao
import com.pm.rrss.data.dao.TeamGroupPlayerDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import com.pm.rrss.util.ncr.E
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRepository @Inject constructor(private val webservice: PostApi, private val groupRepository: GroupRepository, private val eventDao: EventDao, private val teamDao: TeamDao, private val setMatchDao: SetMatchDao, private val playerDao: PlayerDao, private val teamGroupPlayerDao: TeamGroupPlayerDao, private val messageDao: MessageDao, private val playerUnregisteredDao: PlayerUnregisteredDao) {

    /**
     * Cleared only after all three registerReceiver calls return; an exception leaves it true, so
     * a later call tries again.
     */
    private var isFirstTime = true
    private val broadcastUpdateGroupsChallengers = BroadcastUpdateGroupsChallengers(this)
    private val broadcastUpdateGroupsMatches = BroadcastUpdateGroupsMatches(this)
    private val broadcastUpdatePublicPrivateMatch = BroadcastUpdatePublicPrivateMatch(this)

    // Receivers are registered only once per repository instance
    fun subscriteToBroadcast(context: Context?) {
        try {
            if (isFirstTime) {
                // With a null context nothing is registered, yet the flag is still cleared below,
                // so later calls register nothing either.
                context?.registerReceiver(broadcastUpdateGroupsChallengers, object : IntentFilter() {})
                context?.registerReceiver(broadcastUpdateGroupsMatches, object : IntentFilter() {})
                context?.registerReceiver(broadcastUpdatePublicPrivateMatch, object : IntentFilter() {})
                isFirstTime = false
            }
        } catch (e: Exception) {
            Log.e("javaClass", "Error al registrar el broadcast", e)
        }
    }

    suspend fun refreshPublicMatches(user: PlayerDevice, context: Context?) {
        // The ncr code is built from the user and context and sent with each request.
        val ncr = E(user, context).ncr()
        getPublicMatchesFromService(ncr, user)
    }
    @SuppressLint("SuspiciousIndentation")
    internal suspend fun getPublicMatchesFromService(code: String?, playerDevice: PlayerDevice) {
        // Any failure here is logged and swallowed, so the caller gets no signal that the refresh
        // failed.
        try {
            val eventResponse = webservice.getPublicMatches(code)
            // On an unsuccessful response no event is processed and local data stays as it was.
            if (!eventResponse.isSuccesful) {
                return
            }
            val list: MutableList<Int?> = ArrayList()
                for (event in eventResponse.data) {
                    processEvents(event, playerDevice)
                    list.add(event.getIdMatchRSS())
                }
        } catch (e: Exception) {
            Log.e("javaClass", "Error ", e)
        }
    }

    suspend fun refreshPublicPrivateMatch(uuidMatch: String?, user: PlayerDevice, context: Context?) {
        Log.d(this.javaClass.getName(), ">>>> Refresca el evento (End-point)")
        if (user.playerUuid.isEmpty()) {
            return
        }
        val ncr = E(user, context).ncr()
        // Unlike getPublicMatchesFromService, exceptions from this call reach the caller.
        val eventResponse = webservice.refreshPublicPrivateMatch(ncr, uuidMatch)
        if (!eventResponse.isSuccesful) {
            return
        }
        processEvents(eventResponse.data, user)
    }

    suspend fun addPlayerPublicMatch(user: PlayerDevice?, uuidTeam: String?, uuidPlayer: String, context: Context?): String? {
        val ncr = E(user, context).ncr()
        try {
            val eventResponse = webservice.addPlayerMatch(ncr, uuidTeam, uuidPlayer)
            // Events are processed for the logged-in user read from the context, not for the user
            // argument.
            val currUser = PlayerDevice.getLoggedUser(context)

            // The server message is returned on both success and failure; only an exception yields
            // "".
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
    internal suspend fun deleteTeamGroupsPlayere(deleted: List<Int>?) {
        if (deleted == null) {
            return
        }
        // Ids with no stored row are skipped, and each row is deleted on its own.
        for (idTeamGroupPlayer in deleted) {
            val teamGroupPlayer = teamGroupPlayerDao.getTeamGroupPlayer(idTeamGroupPlayer)
            if (teamGroupPlayer != null) {
                teamGroupPlayerDao.delete(teamGroupPlayer)
            }
        }
    }

    class BroadcastUpdateGroupsChallengers(@JvmField var eventRepository: EventRepository) : BroadcastReceiver() {
            @SuppressLint("SuspiciousIndentation")
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    Log.d(this.javaClass.getName(), "Llega el filtro : ${intent.action}")
                    // A missing bundle throws and is logged below; without a teams code the
                    // refresh is skipped.
                    intent.getBundleExtra(myParseString.PARAM_GLOBAL_PARAMETERS)!!.getString(myParseString.PARAM_CODE_TEAMS)
                        ?: return
                    // runBlocking holds onReceive until the refresh finishes.
                    runBlocking {
                        val errorList : MutableList<String?> = mutableListOf()
                        eventRepository.groupRepository.refreshPublicTeams(errorList, context)
                    }
                } catch (e: Exception) {
                    Log.e(this.javaClass.getName(), "Error: " + e.message, e)
                }
            }
        }


    class BroadcastUpdateGroupsMatches(@JvmField var eventRepository: EventRepository) : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    Log.d(this.javaClass.getName(), "Llega el filtro : ${intent.action}")
                    val code = intent.getBundleExtra(myParseString.PARAM_GLOBAL_PARAMETERS)!!.getString(myParseString.PARAM_CODE_TEAMS) ?: return
                    val user = PlayerDevice.getLoggedUser(context)

                        runBlocking {
                            // With no logged-in user the block ends without refreshing.
                            eventRepository.groupRepository.refreshPublicTeams(code, user?:return@runBlocking, context)
                        }

                } catch (e: Exception) {
                    Log.e(this.javaClass.getName(), "Error: " + e.message, e)
                }
            }
        }


    class BroadcastUpdatePublicPrivateMatch(@JvmField var eventRepository: EventRepository) : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    Log.d(this.javaClass.getName(),"Llega el filtro PARAM_UUID_MATCH : ${intent.action}" )


                    val uuidMatch = intent.getBundleExtra(myParseString.PARAM_GLOBAL_PARAMETERS)!!.getString(myParseString.PARAM_UUID_MATCH)
                    Log.i(this.javaClass.getName(), ">>>> Cambio en el evento($uuidMatch)")
                    val user = PlayerDevice.getLoggedUser(context)
                    // Both the match uuid and a logged-in user are required before refreshing.
                    if (uuidMatch != null && user != null) {
                        runBlocking {
                            eventRepository.refreshPublicPrivateMatch(uuidMatch, user, context)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(this.javaClass.getName(), "Error: " + e.message, e)
                }
            }
        }

}
