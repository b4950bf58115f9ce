package com.pm.rrss.util.ncr

import com.pm.rrss.data.model.GroupPlayer
import org.json.JSONObject

/** codeconfig of remove-group-player/: who removes whom, encoded as E.kt describes. */
class BanUserRequestEncryption(private val idGroupRSSPlayer: Int, private val banned: GroupPlayer) {
    fun ncr(): String = encodeToken(JSONObject()
        .put("idGroupRSSPlayer", idGroupRSSPlayer)
        .put("bannedIdGroupRSSPlayer", banned.idGroupRSSPlayer)
        .put("bannedUuid", banned.uuid))
}
