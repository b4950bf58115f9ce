/*
 * Holds one club's name, address and coordinates, keeping coordinates and distance as text.
 */
package com.pm.rrss.data.dto

data class ClubEvents(
    var id: Int = 0,
    var name: String = "",
    var address: String = "",
    var longitude: String = "",
    var latitude: String = "",
    var distance: String? = "",
    var country: String? = null,
    var province: String? = null
)
