/*
 * Plain data holder for a subscribed club and its courts; nullable strings default to empty rather
 * than null.
 */
package com.zalletor.zalletor.model

data class ClubSuscription(
    var name: String = "",
    var uuid: String = "",
    var provider_club_id: String = "",
    var additional_data: String? ="",
    var lat: String? = "",
    var lon: String? = "",
    var courts: List<CourtSuscription> = emptyList())
