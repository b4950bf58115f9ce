/*
 * Holds one match's data, with the uuid field bound to the "uuid" key through Gson's
 * SerializedName, and derives display values from it: time and date strings, status text and
 * drawables chosen by the numeric state, a summary of the sets, and a two-line description.
 * Methods that take a nullable Context return an empty string or null when it is absent. Equality
 * compares a fixed set of scalar fields plus club. hashCode uses only idMatchRSS and uuid, both of
 * which equals compares.
 */
package com.pm.rrss.data.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.toHourAndMinute
import com.pm.rrss.util.toLineString
import java.util.Date

data class Event(
        var idMatchRSS : Int = 0,
        var idGroupRSS : Int? = null,
        var idGroupRssPlayer : Int? = 0,
        @SerializedName("uuid") var uuid : String = "",
        var address : String  = "",
        var latitude : Float  = 0.0f,
        var longitude : Float  = 0.0f,
        var cancel : Int  = 0,
        var type : Int  = 0,
        var teamWon : Int  = 0,
        var state : Int  = 0,
        var presentedTeam1 : Int  = 0,
        var presentedTeam2 : Int  = 0,
        var confirmedResultTeam1 : Int  = 0,
        var confirmedResultTeam2 : Int  = 0,
        var dateMatch : Date? = null,
        var mine : Int  = 0,
        var idPlayer : Int? = 0,
        var autoInscription : Int  = 0,
        var uuidBooking : String? = null,
        var idClub : Int? = null,
        var team1 : Team = Team(),
        var team2 : Team = Team(),
        var club : Club? = Club(),
        var sets: List<SetMatch> = listOf(),
        var group: GroupEx? = null,
        var category: Category? = null,
        var unreadMessages: Int = 0,
        var blockedInscription: Int = 0
) {
    val hour: String
        get() {
            // A null dateMatch gives an empty string rather than null, so views can bind the value
            // directly.
            return dateMatch?.time?.toHourAndMinute() ?: ""
        }

    val matchDate: String
        get() {
            return try {
                // Any exception from formatting or capitalizing is caught and logged below, so
                // this getter never throws; a null date gives an empty string.
                val date = dateMatch?.formatTo(dateFormat = "dd/MM/yyyy")?.capitalize() ?: ""
                date
            } catch (e: Exception) {
                Log.e(Message::class.java.name, "Error al calcular la fecha del evento", e)
                ""
            }
        }

    /**
     * Only type codes 4 and 5 count as public; every other code, including the default 0, does
     * not.
     */
    val isPublicMatch: Boolean
            get() = type == 4 || type == 5

    fun getStatusText(context: Context?): String {
        // Only states 2, 3 and 4 have their own text; any other value, including the default 0,
        // shows the opened text.
        return when (state) {
            2 -> context?.getString(R.string.state_confirmed) ?: ""
            3 -> context?.getString(R.string.played) ?: ""
            4 -> context?.getString(R.string.canceled) ?: ""
            else -> context?.getString(R.string.opened) ?: ""
        }
    }

    fun getStatusGeneralBackground(context: Context?): Drawable? {
        if(context == null)
            return null

        // States 3 and 4 share one drawable, and every other state falls back to the pending oval.
        return when(state) {
            2 -> ContextCompat.getDrawable(context, R.drawable.oval_match_status_confirm)
            3, 4 -> ContextCompat.getDrawable(context, R.drawable.oval_match_status_played)
            else -> ContextCompat.getDrawable(context, R.drawable.oval_match_status_pending)
        }
    }

    fun getStatusBorder(context: Context?): Drawable? {
        if(context == null)
            return null

        // Uses the same state grouping as getStatusGeneralBackground, so the border and the
        // background of one event always belong to the same group.
        return when(state){
            2 -> ContextCompat.getDrawable(context, R.drawable.oval_match_players_confirmed)
            3, 4 -> ContextCompat.getDrawable(context, R.drawable.oval_match_players_played)
            else -> ContextCompat.getDrawable(context, R.drawable.oval_match_players_pending)
        }
    }

    fun getSetsToString(): String {
        return if (sets.isNotEmpty()) {
            // Shows at most three sets; for example, five sets render the first three lines
            // followed by a line with "...".
            if (sets.size > 3) {
                "${sets.take(3).toMutableList().toLineString()}\n..."
            } else {
                sets.toLineString()
            }
        } else {
            "VS"
        }
    }

    // Teams, sets, group and category are not part of the comparison
    override fun equals(other: Any?): Boolean {
        // For a non-Event argument this defers to Any.equals, which compares references and so
        // returns false.
        return if (other is Event) {
            // idPlayer, unreadMessages and blockedInscription are also left out, so events that
            // differ only in those fields are equal; club is compared through its own equals.
            this.idMatchRSS == other.idMatchRSS &&
                    this.idGroupRSS == other.idGroupRSS &&
                    this.idGroupRssPlayer == other.idGroupRssPlayer &&
                    this.address == other.address &&
                    this.latitude == other.latitude &&
                    this.longitude == other.longitude &&
                    this.cancel == other.cancel &&
                    this.type == other.type &&
                    this.teamWon == other.teamWon &&
                    this.state == other.state &&
                    this.presentedTeam1 == other.presentedTeam1 &&
                    this.presentedTeam2 == other.presentedTeam2 &&
                    this.confirmedResultTeam1 == other.confirmedResultTeam1 &&
                    this.confirmedResultTeam2 == other.confirmedResultTeam2 &&
                    this.dateMatch == other.dateMatch &&
                    this.mine == other.mine &&
                    this.autoInscription == other.autoInscription &&
                    this.uuid == other.uuid &&
                    this.club == other.club &&
                    this.uuidBooking == other.uuidBooking &&
                    this.idClub == other.idClub
        } else {
            super.equals(other)
        }
    }

    // Built only from fields that equals compares, so equal events share a hash.
    override fun hashCode(): Int = 31 * idMatchRSS + uuid.hashCode()

    fun getEventDescription(context: Context?) : String {
        var fullInfo = ""
        context?.let {
            // An empty address is replaced by a placeholder string, so the address line always has
            // a value.
            fullInfo = "${context.getString(R.string.address)} : ${if(address.isEmpty()) context.getString(R.string.sin_direccion) else address }"

            // The label makes fullInfo non-empty at this point, so the newline is always added.
            if(fullInfo.isNotEmpty())
                fullInfo += "\n"

            // The date is written as two-digit day, month and year followed by 24-hour time; a
            // null date shows the address_empty string.
            fullInfo += "${context.getString(R.string.date)} : ${dateMatch?.formatTo(dateFormat = "dd-MM-yy HH:mm")?: context.getString(R.string.address_empty)}"
        }
        // A null context returns an empty string.
        return fullInfo
    }

    fun isChallenger() : Boolean = type == 2

    /** The event's creator may still delete it once it has started. */
    fun allowDeleteEventAfterStart(user: PlayerDevice?): Boolean =
        user != null && idPlayer?.toString() == user.idPlayer && dateMatch?.before(Date()) == true

    /** No field of the social data marks an event as a league's, so no event is one. */
    fun isLeagueEvent(): Boolean = false
    /**
     * The JvmName gives this property the getter getIsChallenger, so its JVM name does not clash
     * with the isChallenger() function.
     */
    val isChallenger: Boolean @JvmName("getIsChallenger") get() = isChallenger()

    override fun toString(): String {
        // uuid, club, category and the booking fields are not printed.
        return "Event(idMatchRSS=$idMatchRSS, idGroupRSS=$idGroupRSS, idGroupRssPlayer=$idGroupRssPlayer, " +
                "address='$address', latitude=$latitude, longitude=$longitude, cancel=$cancel, type=$type, " +
                "teamWon=$teamWon, state=$state, presentedTeam1=$presentedTeam1, presentedTeam2=$presentedTeam2, " +
                "confirmedResultTeam1=$confirmedResultTeam1, confirmedResultTeam2=$confirmedResultTeam2, " +
                "dateMatch=$dateMatch, mine=$mine, team1=$team1, team2=$team2, sets=$sets, group=$group)"
    }
}
