/*
 * Room entity for a sport keyed by id; Gson maps the JSON field "description" onto desSport.
 */
package com.zalletor.zalletor.v2.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity
data class Sport (
    @PrimaryKey val id: Int,
    @SerializedName("description")
    val desSport: String?,
    val icon: String?,
) :  Serializable
