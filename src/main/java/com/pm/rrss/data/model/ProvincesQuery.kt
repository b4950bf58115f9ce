/*
 * Provinces query request; Gson maps idApp to "id_app", and params may be null.
 */
package com.pm.rrss.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProvincesQuery(
        var code: String,
        @Expose
        @SerializedName("id_app")
        var idApp: String,
        var params: ProvincesQueryParam?
)
