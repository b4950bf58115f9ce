package com.pm.rrss.util.ncr

import android.content.Context
import com.pm.rrss.data.model.Player
import com.pm.rrss.util.getStringPreference
import org.json.JSONObject

/** Body of add-user/: the player's uuid and push token, encoded as E.kt describes. */
class CreateUserRequestEncryption(private val player: Player, private val token: String, private val context: Context) {
    fun ncr(): String = encodeToken(JSONObject()
        .put("uuid", player.uuid)
        .put("token", token)
        .put("deviceId", getStringPreference(context, "deviceId")))
}
