/*
 * Describes a country with id, name and code; isDefault is an Int defaulting to 0.
 */
package com.pm.rrss.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Country(
    @Expose @SerializedName("id")
    var id:Int = 0,
    var name:String = "",
    var code:String = "",
    var isDefault: Int = 0
)
