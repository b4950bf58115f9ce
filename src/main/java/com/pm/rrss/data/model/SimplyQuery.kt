/*
 * A request body holding only a code and the app id; Gson writes idApp under the JSON key id_app.
 */
package com.pm.rrss.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplyQuery(var code: String, @Expose @SerializedName("id_app") var idApp: String)
