/*
 * Holds one tutorial's key, name, thumbnail and url; every field defaults to an empty string.
 */
package com.zalletor.zalletor.model

data class TutorialDetailData(
    var key: String = "",
    var name: String = "",
    var thumbnail: String = "",
    var url: String = ""
)
