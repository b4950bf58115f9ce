/*
 * Keeps the local group database in step with the group web service and exposes groups to the UI.
 * Reads come from the DAOs, either directly, as LiveData, or after a network refresh. Every
 * refresh passes through procesaGrupo, which merges a group, its players and its memberships and
 * then purges the rows getGroupDeleted returns. Write operations send a request built with the
 * string from E(user, context).ncr() and store the group the server returns. A broadcast receiver,
 * registered once through subscriteToBroadcast, triggers single-group refreshes in the background.
 */
package com.pm.rrss.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.pm.rrss.data.PostApi
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.GroupDao
import com.pm.rrss.data.dao.GroupPlayerDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.ObjectTypeDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Group
import com.pm.rrss.data.model.GroupEx
import com.pm.rrss.data.model.GroupPlayer
import com.pm.rrss.data.response.GenericApiResponse
import com.pm.rrss.data.response.MatchRankingConfigurationApiResponse
import com.pm.rrss.data.response.MatchesRankingClassification
import com.pm.rrss.util.EDITING_FIELD_DESCRIPTION
import com.pm.rrss.util.EDITING_FIELD_NAME
import com.pm.rrss.util.ncr.BanUserRequestEncryption
import com.pm.rrss.util.ncr.E
import com.pm.rrss.util.ncr.UserRoleRequestEncryption
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One injected instance is shared, so the receiver and the isFirstTime flag below are shared by
 * every caller of the repository.
 */
@Singleton
class GroupRepository @Inject constructor(
    private val webservice: PostApi,
    private val groupDao: GroupDao,
    private val groupPlayerDao: GroupPlayerDao,
    private val playerDao: PlayerDao,
    private val messageDao: MessageDao,
    private val objectTypeDao: ObjectTypeDao,
    private val eventDao: EventDao
) {
    /**
     * The same receiver instance is handed to registerReceiver, and it holds this repository so it
     * can call the private single-group refresh.
     */
    private val broadcastUpdateGroups = BroadcastUpdateGroups(this)

    /**
     * Handles "BROADCAST_UPDATE_GROUP" intents by refreshing the group named in the "idGroup"
     * string extra; nothing is read or written on the main thread.
     */
    class BroadcastUpdateGroups(private val groupRepository: GroupRepository) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val idGroup = intent?.getStringExtra("idGroup")
            // A missing or empty extra is ignored, so only intents that name a group start any
            // network work.
            if (idGroup.isNullOrEmpty()) {
                return
            }
            if (context == null) {
                return
            }
            val user = PlayerDevice.getLoggedUser(context)
            // A logged user with an empty uuid gets no refresh.
            if (user.playerUuid.isNotEmpty()) {
                val code = E(user, context).ncr()
                // GlobalScope keeps the refresh running after onReceive returns; the coroutine is
                // not tied to any lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // toInt() throws for a non-numeric extra such as "abc"; the catch below
                        // logs it along with any network or database error, so "12" refreshes
                        // group 12 and a bad value only produces a log line.
                        groupRepository.refreshSingleGroupFromService(code, idGroup.toInt())
                    } catch (e: Exception) {
                        Log.e("javaClass", "Error al procesar el refresco del evento", e)
                    }
                }
            }
        }

    }

    /**
     * Cleared after the first registration attempt so later calls do nothing; if registerReceiver
     * throws, the flag stays true and the next call tries again.
     */
    var isFirstTime: Boolean = true
    fun subscriteToBroadcast(context: Context?) {
        try {
            if ( isFirstTime ){
                // Registramos el BroadcastReceiver
                context?.registerReceiver(broadcastUpdateGroups, object : IntentFilter("BROADCAST_UPDATE_GROUP") {} )
                isFirstTime = false
            }
        } catch (e: Exception) {
            Log.e("javaClass", "Error al registrar el broadcast", e)
        }
    }

    /**
     * Replaces the whole object-type table with the server list. The delete runs only after the
     * response has arrived, so a failed fetch leaves the stored types as they were. Every
     * exception is logged and swallowed, so callers never see a failure.
     */
    suspend fun loadObjectTypes(context: Context) {
        try {
            val currentUser = PlayerDevice.getLoggedUser(context)
            // Sin usuario identificado no se cargan
            if (currentUser.idPlayer.isNullOrBlank() || currentUser.playerUuid.isEmpty()) { return }
            // Obtenemos los tipos de objetos
            val code = E(currentUser,context).ncr()
            val response = webservice.getObjectTypes(code)
            val data = response.objectTypes
            // Borramos y guardamos los tipos de objetos cargados
            objectTypeDao.deleteAll()
            objectTypeDao.insertAll(data)
        } catch (e: Exception) {
            Log.e("javaClass", "Error obtener los tipos de objetos.", e)
        }
    }

    /**
     * Local first: the network is used only when the group is not stored yet and a user is given.
     * After that refresh the DAO is read again, so the result can still be null if the service
     * failed or returned no group. Network exceptions from the refresh reach the caller.
     */
    suspend fun getGroupEx(idGroup: Int,user: PlayerDevice? = null, context: Context) : GroupEx? {
        // Observamos el grupo en local
        val matchLocal = groupDao.getGroupEx(idGroup)
        // Actualización online si hubiese usuario y el grupo no estuviera aun guardado
        if ( matchLocal == null && user!= null ) {
            val code = E(user,context).ncr()
            refreshSingleGroupFromService(code,idGroup)
            return groupDao.getGroupEx(idGroup)
        }
        return matchLocal
    }

    /**
     * Unlike getGroupEx, this refreshes whenever a user is given, even if the group is already
     * stored, and then returns the stored copy. Without a user it is a plain local read.
     */
    suspend fun getGroupExAndRefresh(idGroup: Int,user: PlayerDevice? = null, context: Context) : GroupEx? {
        if ( user!= null ) {
            val code = E(user,context).ncr()
            refreshSingleGroupFromService(code,idGroup)
        }
        // Observamos el grupo en local
        return groupDao.getGroupEx(idGroup)
    }

    suspend fun getGroup(idGroup: Int) : Group? {
        return groupDao.getGroup(idGroup)
    }

    /**
     * Forwards the DAO's LiveData through a builder on the IO dispatcher, so the query itself
     * never runs on the main thread.
     */
    fun getGroupExLiveData(idGroup: Int): LiveData<GroupEx> = liveData(Dispatchers.IO) {
        emitSource(groupDao.getGroupExLiveData(idGroup))
    }

    fun getGroupLiveData(idGroup: Int): LiveData<Group> = liveData(Dispatchers.IO) {
        emitSource(groupDao.getGroupLiveData(idGroup))
    }

    /**
     * Emits the stored list at once, refreshes from the server, and then emits the DAO source
     * again so observers see the merged data. If the refresh throws, the exception is logged and
     * the stored list is emitted again, so observers always receive a source.
     */
    fun getGroups(user: PlayerDevice, context: Context): LiveData<List<GroupEx>> {
        return liveData(Dispatchers.IO) {
            val groups = groupDao.getGroups()
            val dBSource = emitSource(groups)
            try {
                val code = E(user,context).ncr()
                refreshGroupsFromService(code)
                dBSource.dispose()
                emitSource(groupDao.getGroups())
            } catch (exception: Exception) {
                Log.e(GroupRepository::class.java.name, ">>>>>> Exception: ", exception)
                emitSource(groupDao.getGroups())
            }
        }
    }

    /**
     * Changes only the local row and sends nothing to the server; an unknown idGroup does nothing.
     */
    suspend fun resetMessageUnreadGrupo(idGroup: Int) {
        val group = groupDao.getGroup(idGroup)
        group?.let {
            it.unreadMessages = 0
            groupDao.update(it)
        }
    }

    /**
     * Full sync. Each group in the response is merged through procesaGrupo. Rows from
     * getGroupDeleted then lose their messages and memberships. Finally every stored group whose
     * id is absent from the response is removed. When the body has no group list, an empty id list
     * is passed to deleteWhereNotIn.
     */
    @Throws(IOException::class)
    private suspend fun refreshGroupsFromService(code: String) {
        // execute() runs the call on the current thread and can throw IOException, which reaches
        // getGroups and is caught there.
        val response = webservice.getGroups(code, 1).execute()
        // Comparing with true treats a null body the same as an unsuccessful one.
        if (response.body()?.isSuccesful == true) {
            // Recorremos todos los grupos
            val groups = response.body()?.groups
            groups?.forEach { group ->
                procesaGrupo(group)
            }
            // Borramos los datos de los grupos borrados
            this.groupDao.getGroupDeleted()
                ?.filterNotNull()
                ?.forEach{
                    this.messageDao.deleteAllFromGroup(it.idGroup)
                    this.groupPlayerDao.deleteAllFromGrom(it.idGroup)
                    this.groupDao.delete(it)
                }
            // Borramos todos los grupos que no estás
            val idGroups = groups?.map { g -> g.idGroup } ?: emptyList()
            this.groupDao.deleteWhereNotIn(idGroups)
        } else {
            Log.e(this.javaClass.name, ">>>>>> Error al refrescar los grupos")
        }
    }

    /**
     * Public single-group refresh that takes the id as a string. A null group is skipped. Its
     * purge loop removes messages, memberships and the group row, but not events the way
     * clearGroupData does. Groups missing from the response are left alone.
     */
    suspend fun refreshGroupFromService(code: String, idGroup: String) {
        val response = webservice.getGroup(code, idGroup)
        if (response.isSuccesful) {
            // Procesamos el grupo
            val group = response.group
            group?.let { procesaGrupo(it) }
            // Borramos los datos de los grupos borrados
            this.groupDao.getGroupDeleted()
                ?.filterNotNull()
                ?.forEach{
                    this.messageDao.deleteAllFromGroup(it.idGroup)
                    this.groupPlayerDao.deleteAllFromGrom(it.idGroup)
                    this.groupDao.delete(it)
                }
        } else {
            Log.e(this.javaClass.name, ">>>>>> Error al refrescar el grupos")
        }
    }

    /**
     * Used by the broadcast receiver and both getGroupEx variants. A null group is still passed to
     * procesaGrupo, where only the final purge has any effect.
     */
    private suspend fun refreshSingleGroupFromService(code: String, idGroup: Int) {
        val response = webservice.getGroup(code,idGroup.toString())
        if (response.isSuccesful) {
            // Procesamos el grupo
            procesaGrupo(response.group)
        } else {
            Log.e(this.javaClass.name, ">>>>>> Error al refrescar los grupos")
        }
    }

    /**
     * Merges one server group. oldGroup comes from the group's own id, so it is null whenever
     * group is null. The group is written only when it differs from the stored row, and a flagged
     * deletion (deleted == 1) is written only over a row that already exists. For example, a new
     * group arriving with deleted = 1 is never stored, while stored group 7 arriving with deleted
     * = 1 is written and then removed by the final purge. Players are merged even for deleted
     * groups.
     */
    private suspend fun procesaGrupo(group: Group?) {
        // Solo si hay algún cambio
        val oldGroup = group?.idGroup?.let { this.groupDao.getGroup(it) }
        // Actualizamos el grupo
        if ( group != null && oldGroup != group && ( group.deleted==0 || ( oldGroup!= null && group.deleted==1 ) ) ) {
            this.groupDao.insert(group)
        }
        // Si se ha borrado borramos todos los datos asociados al grupo borrado
        if ( group == null && oldGroup!= null ) {
            this.groupDao.delete(oldGroup)
        }

        // Revisamos todos los jugadores.
        group?.players?.forEach{ playerAPiInf ->

            // Revisamos el player
            val oldPlayer = this.playerDao.getPlayerByUId(playerAPiInf.uuid)
            // The player is written only when it differs from the stored one; insert is used both
            // for new rows and for changes.
            val player = playerAPiInf.toPlayer()
            // Actualizamos el jugador
            if ( oldPlayer !=  player ) {
                this.playerDao.insert(player)
            }

            // Revisammos el groupPlayer
            val groupPlayer = playerAPiInf.toGroupPlayer()
            // Nos aseguramos del grupo
            groupPlayer.idgroup = group.idGroup
            // Obtenemos el gruposPlayer que tenemos ya en local
            val localgroupPlayer = groupPlayerDao.getGroupPlayer(groupPlayer.idGroupRSSPlayer)
            // Actualiza el grupoPlayer
            if ( localgroupPlayer != groupPlayer ) {
                this.groupPlayerDao.insert(groupPlayer)
            }
        }


        // Borramos los datos de los grupos borrados
        this.groupDao.getGroupDeleted()
            ?.filterNotNull()
            ?.forEach{ clearGroupData(it) }
    }

    /**
     * Deletes messages, memberships, the group row and its events. It is the only purge path here
     * that also removes events.
     */
    private suspend fun clearGroupData(grDeleted: Group) {
        this.messageDao.deleteAllFromGroup(grDeleted.idGroup)
        this.groupPlayerDao.deleteAllFromGrom(grDeleted.idGroup)
        this.groupDao.delete(grDeleted)
        this.eventDao.deleteEventOfGroup(grDeleted.idGroup)
    }

    /**
     * Sends a multipart request: the code, name and description as text parts, an optional image
     * part, and the player ids as a map of indexed parts. The response is stored without a success
     * check, and its players are inserted both as players and as memberships. Network exceptions
     * reach the caller.
     */
    suspend fun createGroup(user: PlayerDevice, nameGroup: String, descrGroup: String, urlImageGroup: String, ids: List<Int>, context: Context): Group? {
        val code = E(user,context).ncr()
        // Creamos los campos que queremos pasar en la petición
        val MEDIA_TYPE_MARKDOWN = "multipart/form-data".toMediaTypeOrNull()
        // Every text value is sent as its own body with the "multipart/form-data" media type.
        val tkConnProtocol = code.toRequestBody(MEDIA_TYPE_MARKDOWN)
        val nameGroupRequest = nameGroup.toRequestBody(MEDIA_TYPE_MARKDOWN)
        val descriptionGroup = descrGroup.toRequestBody(MEDIA_TYPE_MARKDOWN)
        val attachedImages = createImageAttachment(urlImageGroup)
        val playerIds = createPlayerIdAttachments(ids)
        val response = webservice.createGroup(tkConnProtocol,nameGroupRequest,descriptionGroup,attachedImages,playerIds)
        // Lo insertamos en la db local
        groupDao.insert(response.group)
        // Insertamos los jugadores ligados a ese grupo
        response.group.players.forEach { playerAPI ->
            playerDao.insert(playerAPI.toPlayer())
            val groupPlayer = playerAPI.toGroupPlayer()
            if ( groupPlayer.idgroup == null) { // Esto deberia ser siempre true a estas alturas.
                groupPlayer.idgroup = response.group.idGroup
            }
            groupPlayerDao.insert(groupPlayer) }
        return response.group
    }

    /**
     * Answers an invitation with 1. It returns false when the call failed or returned no group. On
     * success the group and its memberships are stored, but the players themselves are not
     * inserted into playerDao.
     */
    suspend fun confirmGroup(idGroup: Int, user: PlayerDevice, context: Context) : Boolean {
        val code = E(user,context).ncr()
        val response = webservice.joinGroup(code,idGroup.toString(),1)
        val group = response.group
        if (! response.isSuccesful || group == null ) {
            return false
        }
        // Insertamos el grupo
        groupDao.insert(response.group)
        // Insertamos los jugadores ligados a ese grupo
        response.group.players.forEach { playerAPI ->
            val groupPlayer = playerAPI.toGroupPlayer()
            if ( groupPlayer.idgroup == null) { // Esto deberia ser siempre true a estas alturas.
                groupPlayer.idgroup = response.group.idGroup
            }
            groupPlayerDao.insert(groupPlayer)
        }
        return true
    }

    /**
     * Same call as confirmGroup but with 0. The memberships are stored with whatever idgroup
     * toGroupPlayer produced, without the fallback used in confirmGroup.
     */
    suspend fun rejectGroup(idGroup: Int, user: PlayerDevice, context: Context): Boolean {
        val code = E(user,context).ncr()
        val response = webservice.joinGroup(code,idGroup.toString(),0)
        val group = response.group
        if (! response.isSuccesful || group == null ) {
            return false
        }
        // Actualizamos el grupo
        groupDao.insert(response.group)
        // Actualizamos los jugadores asociados
        response.group.players.forEach { playerAPI ->
            val groupPlayer = playerAPI.toGroupPlayer()
            groupPlayerDao.insert(groupPlayer)
        }
        return true
    }

    /**
     * A successful leave without a group still returns true and changes nothing locally. A
     * returned group marked deleted == 1 is first stored, then deleted, and then clearGroupData
     * deletes the row again together with its messages, memberships and events.
     */
    suspend fun leaveGroup(idGroup: Int, user: PlayerDevice, context: Context, ) : Boolean {
        val code = E(user,context).ncr()
        val response = webservice.leaveGroup(code,idGroup.toString())
        // Comprobamos que la opreracion haya sido correcta y devolvamos una respuesta con el grupo
        if (!response.isSuccesful ) {
            return false
        }
        val group = response.group
        if ( group == null ) {
            return true
        }
        // Actualizamos el grupo
        this.groupDao.insert(group)
        // Si se ha borrado borramos todos los datos asociados al grupo borrado
        if ( group.deleted == 1 ) {
            this.groupDao.delete(group)
            this.clearGroupData(group)
        }
        return true
    }

    /**
     * Each flag becomes 1 or 0. The web call receives them in the order group, challenges,
     * matches, which differs from the parameter order. On success the returned group is stored
     * with no null check.
     */
    suspend fun muteGroup(idGroupPlayer: String, muteGroup: Boolean, muteMatches: Boolean, muteChallenges: Boolean, user: PlayerDevice, context: Context): Boolean {
        val code = E(user,context).ncr()
        val response = webservice.muteGroupNotifications(code, idGroupPlayer,
            if ( muteGroup ) {1} else {0},
            if ( muteChallenges ) {1} else {0},
            if ( muteMatches ) {1} else {0})
        // Comprobamos que la opreracion haya sido correcta y devolvamos una respuesta con el grupo
        if (!response.isSuccesful ) {
            return false
        }
        // Actualizamos el grupo
        this.groupDao.insert(response.group)
        return true
    }
    /**
     * The request carries both the name and the description; EDITING_FIELD_NAME selects which
     * field is edited. A success without a group counts as failure.
     */
    suspend fun updateNameGroup(group: Group, user: PlayerDevice, context: Context): Boolean {
        val code = E(user,context).ncr()
        val response = webservice.updateGroupFields(code, group.idGroup.toString(),
            EDITING_FIELD_NAME,group.nameGroup,group.descriptionGroup)
        // Comprobamos que la opreracion haya sido correcta y devolvamos una respuesta con el grupo
        val groupResponse = response.group
        if (!response.isSuccesful || groupResponse ==null ) {
            return false
        }
        // Actualizamos el nombre del grupo
        this.groupDao.insert(groupResponse)
        return true
    }

    /**
     * Mirrors updateNameGroup but uses EDITING_FIELD_DESCRIPTION. The group's current name travels
     * with it unchanged.
     */
    suspend fun updateDescriptionGroup(group: Group, user: PlayerDevice, context: Context): Boolean {
        val code = E(user,context).ncr()
        val response = webservice.updateGroupFields(code, group.idGroup.toString(),
            EDITING_FIELD_DESCRIPTION,group.nameGroup,group.descriptionGroup)
        // Comprobamos que la opreracion haya sido correcta y devolvamos una respuesta con el grupo
        val groupResponse = response.group
        if (!response.isSuccesful || groupResponse ==null ) {
            return false
        }
        // Actualizamos la descripción del grupo
        this.groupDao.insert(groupResponse)
        return true
    }

    /**
     * Stores the group, its players and their memberships only when the call succeeded and
     * returned a group. The returned group is passed back either way, so a caller can get a group
     * even from an unsuccessful response.
     */
    suspend fun addMembersGroup(group: Group, playerIds: List<Int>, user: PlayerDevice, context: Context): Group? {
        val code = E(user,context).ncr()
        // Creamos los campos que queremos pasar en la petición
        val MEDIA_TYPE_MARKDOWN = "multipart/form-data".toMediaTypeOrNull()
        val tkConnProtocol = code.toRequestBody(MEDIA_TYPE_MARKDOWN)
        val idGroupRequest = group.idGroup.toString().toRequestBody(MEDIA_TYPE_MARKDOWN)
        val ids = createPlayerIdAttachments(playerIds)
        val response = webservice.addMembersToGroup(tkConnProtocol,idGroupRequest,ids)
        val groupResponse = response.group
        if (response.isSuccesful && groupResponse !=null ) {
            this.groupDao.insert(groupResponse)
            response.group.players.forEach { player ->
                playerDao.insert(player.toPlayer())
                val groupPlayer = player.toGroupPlayer()
                if (groupPlayer.idgroup ==null){
                    groupPlayer.idgroup = response.group.idGroup
                }
                groupPlayerDao.insert(groupPlayer) }
        }
        // Comprobamos que la opreracion haya sido correcta y devolvamos una respuesta con el grupo
        return  response.group
    }

    /**
     * The image is sent through createRequestAttachments, so an empty urlImage sends no image
     * part. A success without a non-blank path returns false. If the group is not stored locally,
     * nothing is updated but true is still returned.
     */
    suspend fun updateImageGroup(idGroup: Int, urlImage: String, user: PlayerDevice, context: Context ): Boolean {
        val code = E(user,context).ncr()
        // Creamos los campos que queremos pasar en la petición
        val MEDIA_TYPE_MARKDOWN = "multipart/form-data".toMediaTypeOrNull()
        val idGroupRequest = idGroup.toString().toRequestBody(MEDIA_TYPE_MARKDOWN)
        val codeRequest = code.toRequestBody(MEDIA_TYPE_MARKDOWN)
        val attachment = createRequestAttachments(urlImage)
        val response = webservice.editGroupImage(codeRequest,idGroupRequest,attachment)

        if (!response.isSuccesful ) {
            return false
        }
        val pathImage = response.path
        if (pathImage == null || pathImage.isBlank()) {
            return false
        }

        // Obtenemos el grupo local y actualizamos su imagen
        val localGroup = this.groupDao.getGroup(idGroup)
        if (localGroup != null) {
            localGroup.pathGroup  = response.path
            this.groupDao.insert(localGroup) // Actualizamos el grupo en la base de datos
        }
        return true
    }

    /**
     * The banning user is identified by currentUserGP.idGroupRSSPlayer. On success every returned
     * membership is forced to the response group's id before it is inserted.
     */
    suspend fun banUserFromGroup(currentUserGP: GroupPlayer, groupPBanned: GroupPlayer, user: PlayerDevice, context: Context): Boolean {
        val code = E(user,context).ncr()
        // Cifraermos el cuerpo para evitar manipulaciones
        val requestBody = BanUserRequestEncryption(currentUserGP.idGroupRSSPlayer,groupPBanned).ncr()
        // Enviamos llamada
        val response = webservice.banUserFromGroup(code,requestBody)
        val group = response.group
        if (!response.isSuccesful ||  group == null ) {
            return false
        }
        // Actualizamos el grupo
        this.groupDao.insert(group)
        response.group.players.forEach { player ->
            playerDao.insert(player.toPlayer())
            val groupPlayer = player.toGroupPlayer()
            groupPlayer.idgroup = response.group.idGroup
            groupPlayerDao.insert(groupPlayer) }
        return true
    }

    /**
     * groupPlayer.idgroup must not be null, because the !! throws before any request is sent. The
     * acting member is found by comparing each member's idPlayer as a string with user.idPlayer.
     * The method returns false if either the local group or that member is missing.
     */
    suspend fun changeRolPlayer(groupPlayer: GroupPlayer, rol: Int, user: PlayerDevice, context: Context): Boolean {
        val code = E(user,context).ncr()
        // Obtenemos el grupo para ver quien es el user logeado
        val localGroup = this.groupDao.getGroupEx(groupPlayer.idgroup!!) ?: return false
        // Preparamos el objeto con los datos del usuario actual en el grupo
        val currentGroupPlayer = localGroup.playersGroup.firstOrNull{ gp -> gp.idPlayer.toString() == user.idPlayer }
        if ( currentGroupPlayer == null ) { return false }
        // Generamos el objeto cifrado
        val requestBody = UserRoleRequestEncryption(currentGroupPlayer.idGroupRSSPlayer.toString(),groupPlayer,rol).ncr()
        // Enviamos llamada a la API
        val response = webservice.changeGroupRole(code,requestBody)
        if (!response.isSuccesful ) {
            return false
        }
        // Actualizamos el grupo
        this.groupDao.insert(response.group)
        response.group.players.forEach { player ->
            playerDao.insert(player.toPlayer())
            val groupPlayer = player.toGroupPlayer()
            groupPlayer.idgroup = response.group.idGroup
            groupPlayerDao.insert(groupPlayer) }
        return true
    }

    /**
     * Builds indexed form fields: for example, ids [4, 9] become "idsPlayers[0]" = "4" and
     * "idsPlayers[1]" = "9". An empty list gives an empty map.
     */
    private fun createPlayerIdAttachments(playerIds: List<Int>): HashMap<String, RequestBody> {
        val MEDIA_TYPE_MARKDOWN = "multipart/form-data".toMediaTypeOrNull()
        val idPlayers = HashMap<String, RequestBody>()
        playerIds.forEachIndexed { index, idPlayer ->
            val idplayer = idPlayer.toString().toRequestBody(MEDIA_TYPE_MARKDOWN)
            idPlayers["idsPlayers[$index]"] = idplayer
        }
        return idPlayers
    }

    /**
     * An empty path gives an empty list, so the request carries no image. Otherwise there is one
     * part named "image" that uses the file's own name. asRequestBody reads the file only when the
     * request is written, so a missing file fails at send time.
     */
    private fun createImageAttachment(urlImageGroup: String): List<MultipartBody.Part> {
        // Comprobamos si ha seleccionado una imagen
        val attachments = mutableListOf<MultipartBody.Part>() // Inicializar la lista
        if ( urlImageGroup.isNotEmpty() ) {
            // Preparamos el archivo de imagen
            val image = File(urlImageGroup)
            val mediaType = if ( isJpeg(image) ) {"image/jpg"} else { "image/png"}
            val imgFile = image.asRequestBody(mediaType.toMediaTypeOrNull())
            // Preparamos la llamada para enviar la imagen
            val multiPartImgFile = MultipartBody.Part.createFormData("image",image.name,imgFile)
            // Agregamos la imagen a la siguiente petición
            attachments.add(multiPartImgFile)
        }
        return attachments
    }

    /**
     * Builds the same single "image" part as createImageAttachment, here for updateImageGroup.
     */
    private fun createRequestAttachments(urlImageGroup: String): List<MultipartBody.Part> {
        // Comprobamos si ha seleccionado una imagen
        val attachments = mutableListOf<MultipartBody.Part>() // Inicializar la lista
        if ( urlImageGroup.isNotEmpty() ) {
            // Preparamos el archivo de imagen
            val image = File(urlImageGroup)
            val mediaType = if ( isJpeg(image) ) {"image/jpg"} else { "image/png"}
            val imgFile = image.asRequestBody(mediaType.toMediaTypeOrNull())
            // Preparamos la llamada para enviar la imagen
            val multiPartImgFile = MultipartBody.Part.createFormData("image",image.name,imgFile)
            // Agregamos la imagen a la siguiente petición
            attachments.add(multiPartImgFile)
        }
        return attachments
    }

    /**
     * Matches the text anywhere in the lowercased absolute path, so "/x/photo.JPG" counts as JPEG,
     * and so does "/cache/a.jpeg/b.png". Any other file, whatever its real format, is sent as
     * image/png.
     */
    private fun isJpeg(image : File) : Boolean {
        return image.absolutePath.lowercase().contains(".jpg") || image.absolutePath.lowercase().contains(".jpeg")
    }

    /**
     * A direct pass-through to the web service with nothing cached; exceptions reach the caller.
     */
    suspend fun getMatchRankingConfig(idGroup: Int, ncrCode: String): MatchRankingConfigurationApiResponse {
        return webservice.getMatchRankingConfig(idGroup,ncrCode)
    }

    /**
     * Sorts by points from high to low. If the top entry then has 0 points, every entry has 0 or
     * fewer points and the list is sorted ascending instead. For example, [3, 0, 5] becomes [5, 3,
     * 0], while [0, -1] becomes [-1, 0]. Both sorts are stable. An unsuccessful response gives an
     * empty list.
     */
    suspend fun matchRankingPosition(idGroup: Int, ncrCode: String): List<MatchesRankingClassification> {
        val response = webservice.matchRankingPosition(idGroup,ncrCode)
        if ( response.isSuccesful ) {
            // Consultamos la respuesta
            val preList = response.matchesRankingClassification.sortedByDescending { it.pts }
            return if (preList.firstOrNull()?.pts==0) {
                preList.sortedBy { it.pts }
            } else {
                preList
            }

        }
        return ArrayList<MatchesRankingClassification>()
    }

    /**
     * On success only the local indRanking is updated, and only if the group is stored. The point
     * values are not saved locally. The response is returned either way so the caller can check
     * isSuccesful.
     */
    suspend fun saveRankingConfig(ncrCode: String, idGroup: Int, indRanking: Int, pointsWin: Int, pointsDraw: Int, pointsLoss: Int): GenericApiResponse {
        val response = webservice.saveMatchRankingConfig(ncrCode,idGroup,indRanking,pointsWin,pointsDraw,pointsLoss)
        if ( response.isSuccesful ) {
            // Si se guardo modificamos el grupo local
            val localGroup = groupDao.getGroup(idGroup)
            if (localGroup!= null) {
                localGroup.indRanking = indRanking
                groupDao.insert(localGroup)
            }
        }
        return response
    }
}
