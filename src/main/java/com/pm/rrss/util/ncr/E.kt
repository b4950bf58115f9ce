// Token format (plain, reversible, no key): Base64url without padding of UTF-8 JSON; E = {"uuid","idPlayer","deviceId"}, IdEncryption = {"id"}, CreateUserRequestEncryption = {"uuid","token","deviceId"}, BanUserRequestEncryption = {"idGroupRSSPlayer","bannedIdGroupRSSPlayer","bannedUuid"}, UserRoleRequestEncryption = {"idGroupRSSPlayer","targetIdGroupRSSPlayer","targetUuid","role"}.
package com.pm.rrss.util.ncr

import android.content.Context
import android.util.Base64
import com.pm.rrss.data.dto.PlayerDevice
import com.pm.rrss.util.getStringPreference
import org.json.JSONObject

/** Encodes the fields of a request token as described at the top of this file. */
internal fun encodeToken(fields: JSONObject): String =
    Base64.encodeToString(fields.toString().toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

/** The "code" every social request carries: tells the server who the user is. */
class E(private val player: PlayerDevice?, private val context: Context?) {
    fun ncr(): String = encodeToken(JSONObject()
        .put("uuid", player?.playerUuid ?: "")
        .put("idPlayer", player?.idPlayer ?: "")
        .put("deviceId", context?.let { getStringPreference(it, "deviceId") } ?: ""))
}
