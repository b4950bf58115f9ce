/*
 * Club settings stored as a Room table keyed by id and read from JSON by Gson. The image address
 * arrives under the key image_url, and coordinates stay strings.
 */
package com.zalletor.zalletor.v2.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
data class ClubAppConfig(
        @PrimaryKey val id: Int,
        val name: String,
        val booking: Int,
        val web: String,
        val latitude: String,
        val longitude: String,
        val phone: String,
        val address: String,
        @SerializedName("image_url")
        val imageUrl: String
): Serializable
