/*
 * Holds one menu entry, with its nested OptionText read from the "data" key.
 */
package com.zalletor.zalletor.model

import com.google.gson.annotations.SerializedName

data class MenuItem(

    @SerializedName("data")
    var data: OptionText = OptionText(),
    var target: String = "",
    var title: String = "",
    var image: String? = "",
)
