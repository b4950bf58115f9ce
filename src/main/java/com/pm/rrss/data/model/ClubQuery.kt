/*
 * Bundles a code, an app id serialized by Gson as id_app, and optional parameters.
 */
package com.pm.rrss.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClubQuery(var code:String,
                     @Expose @SerializedName("id_app")var idApp:String,
                     var params : ClubQueryParam?)
