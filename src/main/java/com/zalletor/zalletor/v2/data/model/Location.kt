/*
 * Latitude and longitude kept as unparsed, mutable strings; Serializable.
 */
package com.zalletor.zalletor.v2.data.model

import java.io.Serializable

data class Location(var lat: String, var long: String) : Serializable
