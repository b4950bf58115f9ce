/*
 * Plain data holder for a court subscription; blocked is nullable, defaulting to 0.
 */
package com.zalletor.zalletor.model

data class CourtSuscription(
    var id: Int = 0 ,
    var club_id : Int = 0,
    var provider_court_id : String = "",
    var name : String = "",
    var sport_id : Int = 0,
    var blocked : Int? = 0
) {
}
