/*
 * Data holder pairing base_url, name and uuid with a ClubSuscription list.
 */
package com.zalletor.zalletor.model

data class Suscription (
    var base_url: String = "",
    var clubs: List<ClubSuscription> = emptyList(),
    var name: String = "",
    var uuid: String = ""
)
