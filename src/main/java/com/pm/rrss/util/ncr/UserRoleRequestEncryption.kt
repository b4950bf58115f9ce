package com.pm.rrss.util.ncr

import com.pm.rrss.data.model.GroupPlayer
import org.json.JSONObject

/** codeconfig of change-group-role/: who gives which role to whom, encoded as E.kt describes. */
class UserRoleRequestEncryption(private val idGroupRSSPlayer: String, private val target: GroupPlayer, private val role: Int) {
    fun ncr(): String = encodeToken(JSONObject()
        .put("idGroupRSSPlayer", idGroupRSSPlayer)
        .put("targetIdGroupRSSPlayer", target.idGroupRSSPlayer)
        .put("targetUuid", target.uuid)
        .put("role", role))
}
