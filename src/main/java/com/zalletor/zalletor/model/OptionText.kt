/*
 * Gson-mapped block with a home message and an enabled flag, true by default.
 */
package com.zalletor.zalletor.model

import com.google.gson.annotations.SerializedName

data class OptionText(
    @SerializedName("homeMessage")
    var homeMessage: String = "",
    @SerializedName("enabled")
    var enabled: Boolean = true,


    )
