/*
 * Supplies player data from a local DAO, shared preferences and a remote PostApi. getRegisterUser
 * first reads a cached user JSON from preferences. Only when none is stored does it build a
 * request from the stored pmId and the Firebase token, call createUser, and cache the returned
 * device user, so later calls skip the network. getUser and getPremiumInfo run their work inside
 * liveData builders on Dispatchers.IO. getPremiumInfo writes the server answer into premiumInfoDao
 * and then exposes that DAO's LiveData, so observers read from the database.
 */
package com.pm.rrss.data.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.PremiumInfoDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Player
import com.pm.rrss.data.model.PremiumInfo
import com.pm.rrss.util.getStringPreference
import com.pm.rrss.util.ncr.CreateUserRequestEncryption
import com.pm.rrss.util.ncr.E
import com.pm.rrss.util.putPreference
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/**
 * Scoped as a singleton, so the injector shares one instance along with its DAOs and API.
 */
@Singleton
class PlayerRepository @Inject constructor(private val playerDao: PlayerDao, private val premiumInfoDao: PremiumInfoDao, private val webservice: PostApi) {


    suspend fun getPlayerByUid(uuid: String): Player? {
        return playerDao.getPlayerByUId(uuid)
    }

    fun getPlayerById(idPlayer: Int): Player? {
        return playerDao.getPlayerByIdPlayer(idPlayer)
    }


    /********************************************************************************************/
    /***************************** D E V I C E  S T O R A G E ***********************************/
    /********************************************************************************************/

    fun getRegisterUser(context: Context) : PlayerDevice?{
        // An empty result counts as no cached user and sends control to the network path below.
        val userJson = getStringPreference(context, "user_json")
        if(userJson.isNotEmpty()){
            val user = Gson().fromJson(userJson, PlayerDevice::class.java)
            // A cached user without a playerUuid takes the stored pmId, but this value is not
            // written back to preferences.
            if(user.playerUuid.isNullOrEmpty()){
                user.playerUuid = getStringPreference(context, "pmId")
            }
            Log.d("javaClass", ">>>>> Obtengo el usuario 1: $user")
            return user;
        } else {
            // No FirebaseApp in this process (Firebase not set up): no token, as when Firebase gives none.
            val token = try { FirebaseInstanceId.getInstance().token } catch (e: IllegalStateException) { null }
            val c = context.applicationContext
            val pmId = getStringPreference(c, "pmId")

            // Both a pmId and a non-empty token are required; otherwise no request is made and the
            // method returns null.
            if(pmId.isNotEmpty() && token != null && token.isNotEmpty()){
                Log.d("javaClass", ">>>>> Voy a buscar el usuario")
                val player = Player(pmId, 0, 0f, "", "", "", 0, "", 0f);
                val encrypted = CreateUserRequestEncryption(player, token, context).ncr()
                val lang = Locale.getDefault().language;

                // execute() runs synchronously and blocks the calling thread, which is why getUser
                // calls this method on Dispatchers.IO.
                val response = webservice.createUser(encrypted, lang).execute()
                // A null body or a false isSuccesful falls through to return null without caching
                // anything, so the next call sends the request again.
                if(response.body() != null && response.body()!!.isSuccesful){
                    val user = response.body()?.playerDevice

                    if(user != null){
                        if(user.playerUuid.isNullOrEmpty()){
                            user.playerUuid = getStringPreference(context, "pmId")
                        }
                        if(user.playerUuid.isNullOrEmpty()){
                            user.playerUuid = getStringPreference(context, "pmId")
                        }
                        // Storing the JSON under user_json lets the first branch serve later calls
                        // without the network.
                        val userJson = Gson().toJson(user)
                        user.run { putPreference(context, "user_json", userJson) }
                        Log.d("javaClass", ">>>>> Obtengo el usuario 2: $player")
                        return user
                    } else {
                        Log.d("javaClass", ">>>>> Error al obtener el usuario")
                    }
                }
            }
        }
        return null
    }



    /**
     * Emits exactly once, and that value is null when no user can be read or fetched.
     */
    fun getUser(context: Context): LiveData<PlayerDevice?> = liveData(Dispatchers.IO) {
        emit(getRegisterUser(context))
    }


    // BUSCO USUARIOS POR EL TEXTO
    suspend fun findAllPlayers(user: PlayerDevice, searchText:String, context: Context) : List<Player> {
        // Empty search text returns at once, without building a request.
        if(searchText.isEmpty())
            return emptyList()
        try {
            val encrypted = E(user, context).ncr()
            val response = webservice.searchUsers(encrypted, searchText)
            // A null players field in the response becomes an empty list.
            return response.players ?: emptyList()
        } catch (e: Exception){
            // Any exception, whether from E or from the network call, is logged and becomes an
            // empty list instead of being rethrown.
            Log.e(PlayerRepository::class.java.name, ">>>>>> Exception: ", e)
            return emptyList()
        }
    }


    // DEVUELVO LA INFORMACIÓN DE PREMIUM JUNTO CON LOS GRUPOS QUE TE QUEDAN LIBRES
    fun getPremiumInfo(context: Context): LiveData<PremiumInfo> = liveData(Dispatchers.IO) {

        val user = PlayerDevice.getLoggedUser(context)
        val userId = user.idPlayer

        // With a null or empty idPlayer the block emits nothing, so observers receive no value.
        if (!userId.isNullOrEmpty() && userId.isNotEmpty()) {
            val encrypted = E(user, context).ncr()
            val response = webservice.isPremium(encrypted)

            // On a reported failure no row is inserted, and the source below shows whatever the
            // DAO already holds for this id.
            if (response.isSuccesful) {
                val isPremium = response.isPremium
                val groupsLeft = response.groupsLeft
                val maxMessageLength = response.maxMessageLength
                val premium = PremiumInfo(userId, isPremium, groupsLeft, maxMessageLength)
                premiumInfoDao.insert(premium)
            }
            // emitSource forwards the DAO's LiveData, so any later insert for this id also reaches
            // observers.
            emitSource(premiumInfoDao.getPremiumInfoByUId(userId))
        }
    }
}
