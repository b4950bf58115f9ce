package com.pm.rrss.data.repository

import android.util.Log
import com.pm.rrss.data.dao.EventDao
import com.pm.rrss.data.dao.MessageDao
import com.pm.rrss.data.dao.PlayerDao
import com.pm.rrss.data.dao.SetMatchDao
import com.pm.rrss.data.dao.TeamDao
import com.pm.rrss.data.dao.TeamGroupPlayerDao
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.data.model.Event
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventRepository @Inject constructor(
    private val eventDao: EventDao,
    private val teamDao: TeamDao,
    private val setMatchDao: SetMatchDao,
    private val playerDao: PlayerDao,
    private val teamGroupPlayerDao: TeamGroupPlayerDao,
    private val messageDao: MessageDao
) {

    // Brings the stored event up to date with the given one: ownership flag, unread messages,
    // teams, their players and sets. A null event removes the stored one.
    private suspend fun processEvents(event: Event?, currUser: PlayerDevice) {

        try {
            val event1 = if (event != null) eventDao.getEvent(event.idMatchRSS) else null
            if (event != null) {
                val isInTeam1 =
                    event.team1!!.teamGroupPlayers.filterNotNull().any { it.idPlayer?.toString() == currUser.idPlayer || it.player?.toString() == currUser.idPlayer }
                val isInTeam2 = if (!isInTeam1) event.team2!!.teamGroupPlayers.filterNotNull().any {
                    it.idPlayer?.toString() == currUser.idPlayer || it.player?.toString() == currUser.idPlayer
                } else false
                val isInteamMatch =
                    isInTeam1 || isInTeam2 || event.idGroupRssPlayer?.toString() == currUser.idPlayer

                event.mine = if (isInteamMatch) 1 else 0
                if (event.mine == 0) {
                    val cntSum = when (event.type) {
                        2 ->
                            messageDao.getCountChallengerMessagesUnread(event.idGroupRSS!!)
                        3 -> 0
                        4 -> 0
                        5 -> 0
                        else -> if (event.idGroupRSS != null)
                            messageDao.getCountMatchesMessagesUnread(event.idGroupRSS!!)
                        else 0
                    }
                    if (cntSum != null)
                        if (cntSum > 0 && event.idGroupRSS != null)
                            messageDao.setMessagesOfEventRead(
                                event.idGroupRSS!!, event.idMatchRSS
                            )
                }
            }
            if (event != null && event != event1) eventDao.insert(event)

            val idTeam1 = event?.team1?.idTeam
            val idTeam2 = event?.team2?.idTeam
            if (idTeam1 != null && idTeam1 > 0) {
                val firstTeamDb = teamDao.getTeam(idTeam1)
                if (event!!.team1 != null)
                    if ((firstTeamDb == null || firstTeamDb.idTeam != event.team1!!.idTeam) &&
                        (firstTeamDb == null || firstTeamDb.idMatch != event.team1!!.idMatch)
                    ) teamDao.insert(event.team1!!)

                val firstTeamGroupPlayersDb = teamGroupPlayerDao.getTeamGroupPlayersOfTeam(idTeam1)
                if (firstTeamGroupPlayersDb != null)
                    for (teamGroupPlayerDb in firstTeamGroupPlayersDb)
                        if (!event.team1!!.teamGroupPlayers.any { it?.idTeamGroupPlayer == teamGroupPlayerDb.idTeamGroupPlayer })
                            teamGroupPlayerDao.delete(teamGroupPlayerDb)

                val secondTeamGroupPlayersDb =
                    if (idTeam2 != null) teamGroupPlayerDao.getTeamGroupPlayersOfTeam(idTeam2) else null
                if (secondTeamGroupPlayersDb != null)
                    for (teamGroupPlayerDb in secondTeamGroupPlayersDb)
                        if (!event.team2!!.teamGroupPlayers.any { it?.idTeamGroupPlayer == teamGroupPlayerDb.idTeamGroupPlayer })
                            teamGroupPlayerDao.delete(teamGroupPlayerDb)

                event.team1?.teamGroupPlayers?.forEach {
                    val teamGroupPlayerDb = it?.let { it1 ->
                        teamGroupPlayerDao.getTeamGroupPlayer(it1.idTeamGroupPlayer)
                    }
                    if (it != null && it != teamGroupPlayerDb)
                        teamGroupPlayerDao.insert(it)
                    if (it?.player != null) {
                        val player = playerDao.getPlayerByIdPlayer(it.idPlayer!!)
                        if (player != it.player) playerDao.insert(it.player!!)
                    }
                }
            }
            if (idTeam2 != null && idTeam2 > 0) {
                val secondTeamDb = teamDao.getTeam(idTeam2)
                if (event!!.team2 != null)
                    if ((secondTeamDb == null || secondTeamDb.idTeam != event.team2!!.idTeam) &&
                        (secondTeamDb == null || secondTeamDb.idMatch != event.team2!!.idMatch)
                    ) teamDao.insert(event.team2!!)

                event.team2?.teamGroupPlayers?.forEach {
                    val teamGroupPlayerDb = it?.let { it1 ->
                        teamGroupPlayerDao.getTeamGroupPlayer(it1.idTeamGroupPlayer)
                    }
                    if (it != null && it != teamGroupPlayerDb) teamGroupPlayerDao.insert(it)
                    if (it?.player != null) {
                        val player = playerDao.getPlayerByIdPlayer(it.idPlayer!!)
                        if (player != it.player) playerDao.insert(it.player!!)
                    }
                }
            }

            if (event != null) {
                val matchesTeamMatchDb = setMatchDao.getSetsEvent(event.idMatchRSS)
                if (matchesTeamMatchDb != null)
                    for (matchTeamMatchDb in matchesTeamMatchDb)
                        if (!event.sets.any { it.id == matchTeamMatchDb.id })
                            setMatchDao.delete(matchTeamMatchDb)

                event.sets.forEach {
                    val matchTeamMatchDb = setMatchDao.getSet(it.id)
                    if (it != matchTeamMatchDb) setMatchDao.insert(it)
                }
            }

            if (event == null && event1 != null) eventDao.delete(event1)

        } catch (e: Exception) {
            Log.e("javaClass", "Error: ", e)
        }
    }
}
