/*
 * Gson-mapped, serializable record of an unregistered player; the JSON key "id" fills
 * idPlayerUnregistered, and uuid, name, phone and email may be null.
 */
package com.pm.rrss.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlayerUnregistered(
        @SerializedName("id")
        val idPlayerUnregistered: Int,
        @SerializedName("uuid")
        val uuid: String?,
        val name: String?,
        val phone: String?,
        val email: String?
) : Serializable
