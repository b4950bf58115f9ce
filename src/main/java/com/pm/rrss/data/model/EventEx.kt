/*
 * Wraps one Event as a list entry, together with its team-group players, messages and sets, and
 * answers questions about it for a given PlayerDevice: whether that player takes part, owns the
 * event, administers its group, and may delete or edit it. Players are matched by turning
 * TeamGroupPlayer.idPlayer into a string and comparing it with PlayerDevice.idPlayer. The
 * teamGroupPlayer list is the shared source of players. loadPlayerIntoTeamEvent copies it into
 * team1 and team2, and the first-player and presence checks read those team lists, while the name
 * and avatar getters filter teamGroupPlayer by team id directly. Events of type 3 are checked
 * against event.idPlayer instead of the group's player list.
 */
package com.pm.rrss.data.model

import android.content.Context
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice

class EventEx: EventList(TypeListEvent.event) {
    var event: Event? = null
    var teamGroupPlayer: List<TeamGroupPlayer> = emptyList()
    var messages: List<Message> = emptyList()
    var setsMatch: List<SetMatch> = emptyList()
    /**
     * Falls back to an empty string when no event is set, so the list id is never null.
     */
    override val idList: String get() = event?.uuid ?: ""
    var isOpen = false
    /** The id of the event being answered (idMatchRSS), 0 without event. */
    val idTemp: Int get() = event?.idMatchRSS ?: 0

    fun myTeamPlayerId(user: PlayerDevice): Int {
        // Takes the first entry whose player id matches the user and returns its
        // idTeamGroupPlayer, or 0 when nothing matches or the list is empty.
        return teamGroupPlayer.find { it.idPlayer.toString() == user.idPlayer }?.idTeamGroupPlayer ?: 0
    }

    fun isMePlayer(user: PlayerDevice): Boolean {
        return teamGroupPlayer.any { player -> player.idPlayer.toString() == user.idPlayer }
    }

    fun isMePlayerConfirmed(user: PlayerDevice): Boolean {
        // Only confirmed == 1 counts as confirmed; any other value, including 0, does not.
        return teamGroupPlayer.any { player -> player.idPlayer.toString() == user.idPlayer && player.confirmed == 1 }
    }

    /**
     * The checks run in order and the first one that decides wins: state 4 or a booking blocks
     * everyone, challenger events go to their owner only while no sets exist, the creator of a
     * type 3 event may delete, a confirmation by another player limits deletion to the group
     * admin, and otherwise the owner or an admin may delete. Example: with no booking, not a
     * challenger, another player confirmed, and the user owner but not admin, the result is false.
     */
    fun canBeDeleted(context: Context): Boolean {
        if (event?.state == 4) return false
        //si el evento tiene una reserva nadie puede eliminar
        if (!event?.uuidBooking.isNullOrEmpty()) return false

        //2. If challenger
        if (event?.isChallenger == true) {
            //nobody can delete it except challenger
            if (isMeAdminOfGroup(context) && !isMeOwner(PlayerDevice.getLoggedUser(context))) {
                return false
            }
            //solo el challenger lo puede eliminar, y solo si no hay sets
            if (!isMeOwner(PlayerDevice.getLoggedUser(context))) {
                return false
            }
            // A null sets list also gives false, because null isEmpty() compared with true is
            // false.
            return event?.sets?.isEmpty() == true
        }

        //3. si soy el jugador que ha creado el match lo puede borrar
        val user = PlayerDevice.getLoggedUser(context)
        if (event?.type == 3) {
            if (event?.idPlayer != null) {
                // This return comes before the confirmation check, so the creator of a type 3
                // event can delete it even after others have confirmed.
                if (event?.idPlayer.toString() == user.idPlayer) return true
            }
        }


        //4. Si ya ha sido aceptado por alguien, solo lo puede eliminar admin grupo
        val anyConfirmed = teamGroupPlayer.any { it.confirmed == 1 && it.idPlayer.toString() != user.idPlayer }
        // The user's own confirmation is excluded above, so only confirmations by other players
        // restrict deletion to admins.
        if (anyConfirmed) {
            return isMeAdminOfGroup(context)
        }

        return isMeOwner(PlayerDevice.getLoggedUser(context)) || isMeAdminOfGroup(context)
    }

    /**
     * For type 3 events with idPlayer set, the user's id is compared numerically with the
     * creator's. Otherwise the user's entry is looked up in the group's playersGroup, and its
     * idGroupRSSPlayer must equal the event's idGroupRssPlayer. A user not in the group is never
     * the owner.
     */
    fun isMeOwner(user: PlayerDevice): Boolean {
        if (event?.type == 3) {
            if (event?.idPlayer != null) {
                return event?.idPlayer == user.idPlayer?.toInt()
            }
        }
        val idRss = event?.group?.playersGroup?.find { it.idPlayer.toString() == user.idPlayer }
        return idRss != null && event?.idGroupRssPlayer == idRss.idGroupRSSPlayer
    }

    /**
     * Reads team1's teamGroupPlayers, which loadPlayerIntoTeamEvent fills. It returns false when
     * that list is empty or the team is null.
     */
    fun isMeFirstLocalPlayer(user: PlayerDevice): Boolean {
        val player = event?.team1?.teamGroupPlayers?.firstOrNull()
        return player != null && player.idPlayer.toString() == user.idPlayer
    }

    fun isMeFirstVisitorPlayer(user: PlayerDevice): Boolean {
        val player = event?.team2?.teamGroupPlayers?.firstOrNull()
        return player != null && player.idPlayer.toString() == user.idPlayer
    }

    fun isSecondVisitorPlayerPresent(): Boolean {
        // True only for exactly two players. A null team or null list gives false.
        return event?.team2?.teamGroupPlayers?.size == 2
    }

    fun isSecondLocalPlayerPresent(): Boolean {
        return event?.team1?.teamGroupPlayers?.size == 2
    }

    /**
     * Each team list is cleared before it is refilled, so repeated calls do not duplicate entries,
     * and teamGroupPlayer order is kept. When a team is null, nothing is done for that team.
     */
    fun loadPlayerIntoTeamEvent() {
        event?.team1?.teamGroupPlayers?.clear()
        teamGroupPlayer.filter { it.idTeam == event?.team1?.idTeam }
            .forEach { p -> event?.team1?.teamGroupPlayers?.add(p) }
        event?.team2?.teamGroupPlayers?.clear()
        teamGroupPlayer.filter { it.idTeam == event?.team2?.idTeam }
            .forEach { p -> event?.team2?.teamGroupPlayers?.add(p) }

    }

    /**
     * For type 3 events with idPlayer set, the creator counts as admin. Otherwise the answer comes
     * from the group's isItMeAdminOfGroup, and is false when there is no group.
     */
    fun isMeAdminOfGroup(context: Context): Boolean {
        if (event?.type == 3) {
            val user = PlayerDevice.getLoggedUser(context)
            if (event?.idPlayer != null) {
                return event?.idPlayer.toString() == user.idPlayer
            }
        }
        return event?.group?.isItMeAdminOfGroup(context) ?: false

    }



    /**
     * The public, booking and state 3 or 4 checks come before the admin check, so they block even
     * group admins.
     */
    fun canBeEdited(context: Context): Boolean {
        //4. si el evento es publico o tiene una reserva, el evento no lo puede editar nadie
        if (event?.isPublicMatch == true || event?.uuidBooking.isNullOrEmpty().not()) {
            return false
        }
        if (event?.state == 4 || event?.state == 3) {
            return false
        }

        //1. administrator can always edit it
        if (isMeAdminOfGroup(context)) {
            return true
        }
        //2. If challenger
        if (event?.isChallenger == true) {
            //nobody can edit it except challenger
            if (!isMeOwner(PlayerDevice.getLoggedUser(context))) {
                return false
            }
        }

        //3. si soy el creador puedo editar; si soy jugador, solo si estoy confirmado
        if (isMeOwner(PlayerDevice.getLoggedUser(context))) {
            return true
        }
        // A player who is not the owner may edit only once confirmed. Users who are neither owner
        // nor player fall through to false.
        if (isMePlayer(PlayerDevice.getLoggedUser(context))) {
            return isMePlayerConfirmed(PlayerDevice.getLoggedUser(context))
        }

        return false
    }

    /**
     * Uses the first team1 entry, in this order: the unregistered player's name (or "UNREGISTERED"
     * when that name is null), then the "you" string when it is the logged user and the string is
     * non-empty, then the player's name, then the player_two string, then "". A null context skips
     * the "you" check.
     */
    fun getTeam1FirstPlayerName(context: Context?): String? {
        val tgp = teamGroupPlayer.find { it.idTeam == event?.team1?.idTeam }
        if (tgp?.playerUnregistered != null)
            return tgp?.playerUnregistered?.name ?: "UNREGISTERED"
        if (context != null) {
            val isMe = PlayerDevice.getLoggedUser(context).idPlayer == tgp?.player?.idPlayer.toString()
            if (isMe) {
                val meTxt = context.getString(R.string.you)
                if (meTxt.isNotEmpty()) {
                    return meTxt
                }
            }
        }
        return tgp?.player?.namePlayer ?: context?.getString(R.string.player_two) ?: ""
    }

    /**
     * The second player is index 1 of the team1 entries in teamGroupPlayer order. With fewer than
     * two entries the player_two placeholder is returned, or "" without a context.
     */
    fun getTeam1SecondPlayerName(context: Context?): String? {
        val list = teamGroupPlayer.filter { it.idTeam == event?.team1?.idTeam }
        if (list.size > 1) {
            val tgpSecond = list[1]
            if (tgpSecond.playerUnregistered != null) {
                return tgpSecond.playerUnregistered?.name ?: "UNREGISTERED"
            }

            if (context != null) {
                val isMe = PlayerDevice.getLoggedUser(context).idPlayer == tgpSecond.player?.idPlayer.toString()
                if (isMe) {
                    val meTxt = context.getString(R.string.you)
                    if (meTxt.isNotEmpty()) {
                        return meTxt
                    }
                }
            }

            return tgpSecond.player?.namePlayer ?: ""
        }
        return context?.getString(R.string.player_two) ?: ""
    }

    /**
     * Path of the first team1 entry's player, or "" when there is no entry or no path.
     */
    fun getTeam1Avatar(): String? {
        val tgp = teamGroupPlayer.find { it.idTeam == event?.team1?.idTeam }
        val avatarLocal = tgp?.player?.path ?: ""
        return avatarLocal
    }

    fun getTeam1SecondAvatar(): String? {
        val list = teamGroupPlayer.filter { it.idTeam == event?.team1?.idTeam }
        if (list.size > 1) {
            val tgpSecond = list[1]
            return tgpSecond.player?.path ?: ""
        }
        return ""
    }

    /**
     * Same resolution order as getTeam1FirstPlayerName, applied to team2.
     */
    fun getTeam2FirstPlayerName(context: Context?): String? {
        val tgp = teamGroupPlayer.find { it.idTeam == event?.team2?.idTeam }
        if (tgp?.playerUnregistered != null)
            return tgp?.playerUnregistered?.name ?: "UNREGISTERED"
        if (context != null) {
            val isMe = PlayerDevice.getLoggedUser(context).idPlayer == tgp?.player?.idPlayer.toString()
            if (isMe) {
                val meTxt = context.getString(R.string.you)
                if (meTxt.isNotEmpty()) {
                    return meTxt
                }
            }
        }
        return tgp?.player?.namePlayer ?: context?.getString(R.string.player_two) ?: ""
    }

    /**
     * Same as getTeam1SecondPlayerName but filters by team2's idTeam.
     */
    fun getTeam2SecondPlayerName(context: Context?): String? {
        val list = teamGroupPlayer.filter { it.idTeam == event?.team2?.idTeam }
        if (list.size > 1) {
            val tgpSecond = list[1]
            if (tgpSecond.playerUnregistered != null) {
                return tgpSecond.playerUnregistered?.name ?: "UNREGISTERED"
            }

            if (context != null) {
                val isMe = PlayerDevice.getLoggedUser(context).idPlayer == tgpSecond.player?.idPlayer.toString()
                if (isMe) {
                    val meTxt = context.getString(R.string.you)
                    if (meTxt.isNotEmpty()) {
                        return meTxt
                    }
                }
            }

            return tgpSecond.player?.namePlayer ?: ""
        }
        return context?.getString(R.string.player_two) ?: ""
    }

    fun getTeam2Avatar(): String? {
        val tgp = teamGroupPlayer.find { it.idTeam == event?.team2?.idTeam }
        return tgp?.player?.path ?: ""
    }

    fun getTeam2SecondAvatar(): String? {
        val list = teamGroupPlayer.filter { it.idTeam == event?.team2?.idTeam }
        if (list.size > 1) {
            val tgpSecond = list[1]
            return tgpSecond.player?.path ?: ""
        }
        return ""
    }

     /**
      * Membership is read from teamGroupPlayer rather than the team lists, so this does not need
      * loadPlayerIntoTeamEvent first. Example: a user in team2 with confirmedResultTeam2 = 1 gets
      * true even if confirmedResultTeam1 is 0.
      */
     fun ownResultProposed(user: PlayerDevice) : Boolean {
        //1. myTeam, proposed 1  &&
        if (teamGroupPlayer.any { it.idPlayer.toString() == user.idPlayer && it.idTeam == event?.team1?.idTeam } &&
            event?.confirmedResultTeam1 == 1) {
            return true
        }
        //2. OpositeTeam, proposed 1
        if (teamGroupPlayer.any { it.idPlayer.toString() == user.idPlayer && it.idTeam == event?.team2?.idTeam } && event?.confirmedResultTeam2 == 1) {
            return true
        }
        return false
    }

}
