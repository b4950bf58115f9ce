package com.pm.rrss.util.ncr

/** Message id in image URLs, encoded as E.kt describes. */
class IdEncryption(private val id: String) {
    fun ncr(): String = encodeToken(org.json.JSONObject().put("id", id))
}
