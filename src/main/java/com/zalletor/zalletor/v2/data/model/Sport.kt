package com.zalletor.zalletor.v2.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Sport (
    val id: Int,
    @SerializedName("description")
    val desSport: String?,
    val icon: String?,
) :  Serializable
