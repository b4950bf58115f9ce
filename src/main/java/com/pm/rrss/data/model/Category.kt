/*
 * Pairs a category id with its name; only id carries Gson annotations.
 */
package com.pm.rrss.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose @SerializedName("id")
    var id:Int = 0,
    var name:String = "")
