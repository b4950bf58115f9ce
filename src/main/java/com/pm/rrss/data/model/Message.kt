/*
 * Holds one chat message and derives display strings from it. These include image URLs built from
 * the logged user and the message id, a clock time from createAt, and event details read from the
 * JSON in extra. getEvent parses extra on every call, so getTextMessageHour, getTyeEventText,
 * getMatchDate and getMatchTime each reparse it independently. When the logged user has an empty
 * playerUuid, both URL builders return an empty string.
 */
package com.pm.rrss.data.model

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import com.pm.rrss.R
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.GsonUTCDateAdapter
import com.pm.rrss.util.formatTo
import com.pm.rrss.util.ncr.E
import com.pm.rrss.util.ncr.IdEncryption
import com.pm.rrss.util.toHourAndMinute
import java.util.Date

data class Message(val id: String,
                   val textmessage: String?,
                   val createAt: Date?,
                   val path: String?,
                   val pathmin: String?,
                   val idgroupPlayer: Int?,
                   val idgroup: Int?,
                   var idmatchrss: String?,
                   val idplayerDevice: Int?,
                   val type: Int?,
                   val idchallenge: String?,
                   var status: Int?,
                   val extra: String?,
                   val read:Int,
                   val idChat:String?,
                   val idObjectType:Int?,
                   val idObject:Int?,
                   val player: Player?) {

    companion object {
        /**
         * Returns an empty string for an empty url. Otherwise it joins, in order, the value from E
         * for the logged user, the IdEncryption result for id, a fixed 1 segment and url.
         */
        fun getImagePath(url: String, id: String, context: Context):String{
            if (url.isEmpty()){
                return ""
            }
            val player = PlayerDevice.getLoggedUser(context)
            val message = IdEncryption(id).ncr()
            return if (player.playerUuid.isNotEmpty()) "https://api.example/mobile/image-message/${
                E(
                    player,
                    context
                ).ncr()
            }/${message}/1/${url}"
            else ""
        }
    }

    /**
     * String.replace substitutes every {{hour}} occurrence with dateMatch as HH:mm, so "Start
     * {{hour}}" becomes "Start 18:30". A null textmessage yields an empty string.
     */
    fun getTextMessageHour():String{
        // A message containing {{hour}} gets an empty hour when its extra does not parse with a
        // dateMatch set.
        return if (!textmessage.isNullOrEmpty() && textmessage.contains("{{hour}}")){
            textmessage.replace("{{hour}}",getEvent().dateMatch?.formatTo(dateFormat = "HH:mm")?:"")
        } else textmessage?:""
    }

    fun getHour():String{
        // An empty string when createAt is null.
        return createAt?.time?.toHourAndMinute()?:""
    }


    /**
     * The object-image form wins whenever idObject is set and a user is logged in. The result is
     * empty when neither form applies, for example when idObject is null and path is empty.
     */
    fun getImageUrl(context: Context): String {
        if (idObject!=null) {
            val player = PlayerDevice.getLoggedUser(context)
            if (player.playerUuid.isNotEmpty()) return "https://api.example/mobile/chat/message/image?code=${
                E(
                    player,
                    context
                ).ncr()
            }&idMessage=$id"
        }
        // Without a logged user for the object image, fall back to the path-based image
        if (!path.isNullOrEmpty()){
            val player = PlayerDevice.getLoggedUser(context)
            val message = IdEncryption(id).ncr()
            if (player.playerUuid.isNotEmpty()) return "https://api.example/mobile/image-message/${
                E(
                    player,
                    context
                ).ncr()
            }/${message}/1/${path}"
        }
        return ""
    }




    fun getEvent(): Event {
        return try {
            GsonBuilder()
                .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
                .create()
                .fromJson(extra?.replace("\"dateMatch\":\"\"","\"dateMatch\":null"), Event::class.java)
        } catch (e:Exception){
            // Any parse or adapter exception is logged and replaced by a default Event built from
            // zeros, empty strings and empty Team and Club objects, so callers still get an
            // object.
            Log.e(Message::class.java.name,"Error al parsear el evento",e)
            Event(
                0,
                0,
                0,
                "",
                "",
                0f,
                0f,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                null,
                1,
                null,
                0,
                null,
                null,
                Team(),
                Team(),
                Club(),
                arrayListOf(),
                null
            )
        }
    }

    fun getTyeEventText(context: Context?):String{
        // Event type 2 selects the challenge title and any other type the event title. A null
        // context gives an empty string.
        return if (getEvent().type == 2) context?.getString(R.string.challenge_match_title)?:""
        else context?.getString(R.string.event_match_title)?:""
    }

    fun getMatchDate(context: Context?):String{
        val event = getEvent()
        // A missing match date shows the localized no-date text instead of formatting.
        if (event.dateMatch == null) return context?.getString(R.string.no_date)?:""
        return try {
            // The EEEE pattern gives the full weekday name, and capitalize uppercases only its
            // first character.
            event.dateMatch?.formatTo(dateFormat = "EEEE dd MMMM")?.capitalize()?:""
        } catch (e: Exception){
            Log.e(Message::class.java.name,"Error al calcular la fecha del evento",e)
            ""
        }
    }

    fun getMatchTime(context: Context?):String{
        val event = getEvent()
        if (event.dateMatch == null) return context?.getString(R.string.no_time)?:""
        return try {
            "${event.dateMatch?.time?.toHourAndMinute()?:""}h"
        } catch (e: Exception){
            Log.e(Message::class.java.name,"Error al calcular la hora del evento",e)
            ""
        }
    }

    override fun toString(): String {
        // Unlike the generated data-class form, this leaves out idChat, idObjectType, idObject and
        // player and puts extra in quotes.
        return "Message(id='$id', textmessage=$textmessage, createAt=$createAt, path=$path, pathmin=$pathmin, idgroupPlayer=$idgroupPlayer, idgroup=$idgroup, idmatchrss=$idmatchrss, idplayerDevice=$idplayerDevice, type=$type, idchallenge=$idchallenge, status=$status, extra='$extra', read=$read)"
    }
}
