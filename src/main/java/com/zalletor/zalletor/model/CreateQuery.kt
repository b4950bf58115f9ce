/*
 * Mutable holder pairing a nullable search_id string with a boolean status flag.
 */
package com.zalletor.zalletor.model

data class CreateQuery(
    var search_id: String? = "",
    var status: Boolean = false
)
