/*
 * Builds the logged-in player from shared preferences. The "user_json" preference is parsed with
 * Gson, and a missing uuid is filled from the "pmId" preference. A null context or empty JSON
 * yields the placeholder PlayerDevice(0, "", "", "").
 */
package com.pm.rrss.data.dto

import android.content.Context
import com.google.gson.Gson
import com.pm.rrss.util.getStringPreference

data class PlayerDevice(
    val idPlayerDevice: Int?, var idPlayer: String?,
    val name: String?, val lastname: String?,
    var playerUuid: String = ""
) {
    companion object {
        fun getLoggedUser(context: Context?): PlayerDevice {
            var userJSon: String? = null
            if (context != null)
                userJSon = context?.let { getStringPreference(it, "user_json") }
            if (userJSon != null && userJSon!!.length > 0) {
                var playerDevice= Gson().fromJson(userJSon, PlayerDevice::class.java)
                // Stored JSON may lack the uuid; fall back to the saved id
                if(playerDevice.playerUuid == null || playerDevice.playerUuid!!.length == 0)
                    // The `!!` here cannot fail, because userJSon is only non-null when context
                    // was non-null.
                    playerDevice.playerUuid = getStringPreference(context!!, "pmId")
                return playerDevice
            }else
                return PlayerDevice(0, "", "", "")
        }


        fun isUserLogged(context: Context): Boolean {
            var userJSon = getStringPreference(context, "user_json")
            // Only the length is checked, so any non-empty stored text counts as logged in.
            return userJSon.length > 0
        }
    }
}
