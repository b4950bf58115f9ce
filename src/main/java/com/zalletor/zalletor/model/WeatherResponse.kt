/*
 * Pairs a type string, which has no default, with a WeatherData list that starts empty.
 */
package com.zalletor.zalletor.model

data class WeatherResponse (
    val data: ArrayList<WeatherData> = ArrayList(),
    val type: String
)
