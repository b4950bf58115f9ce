/*
 * Finds the Player behind a group membership id with two DAO lookups: first the group-player row,
 * then the player by that row's idPlayer.
 */
package com.pm.rrss.data.repository

import com.pm.rrss.data.dao.GroupPlayerDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.model.Player
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerGroupRepository @Inject constructor(
    private val groupPlayerDao: GroupPlayerDao,
    private val playerDao: PlayerDao,

) {
    companion object {
        /**
         * Ten seconds expressed as 10000 milliseconds.
         */
        val FRESH_TIMEOUT = TimeUnit.SECONDS.toMillis(10)
    }

    suspend fun getPlayerFromGroup(idGroupPlayer: Int?): Player? {
        if (idGroupPlayer == null) {
            return null
        }
        // A missing group row returns null, as a null id does.
        val groupPlayer= groupPlayerDao.getGroupPlayer(idGroupPlayer) ?: return null
        return playerDao.getPlayerByIdPlayer(groupPlayer.idPlayer)
    }



}
