/*
 * Holds one weather record as a mutable data class with a default for every property, so it can be
 * built with no arguments and filled in later; equals, hashCode and copy cover all properties.
 */
package com.zalletor.zalletor.model

/**
 * max_dhi defaults to a new Any() rather than null, and Any compares by identity, so two instances
 * built with defaults never compare equal.
 */
data class WeatherData(
    var app_max_temp: Double = 0.0,
    var app_min_temp: Double = 0.0,
    var clouds: Double = 0.0,
    var clouds_hi: Double = 0.0,
    var clouds_low: Double = 0.0,
    var clouds_mid: Double = 0.0,
    var datetime: String = "",
    var dewpt: Double = 0.0,
    var high_temp: Double = 0.0,
    var low_temp: Double = 0.0,
    var max_dhi: Any? = Any(),
    var max_temp: Double = 0.0,
    var min_temp: Double = 0.0,
    var moon_phase: Double = 0.0,
    var moon_phase_lunation: Double = 0.0,
    var moonrise_ts: Double = 0.0,
    var moonset_ts: Double = 0.0,
    var ozone: Double = 0.0,
    var pop: Double = 0.0,
    var precip: Double = 0.0,
    var pres: Double = 0.0,
    var rh: Double = 0.0,
    var slp: Double = 0.0,
    var snow: Double = 0.0,
    var snow_depth: Double = 0.0,
    var sunrise_ts: Double = 0.0,
    var sunset_ts: Double = 0.0,
    var temp: Double = 0.0,
    var ts: Long = 0,
    var uv: Double = 0.0,
    var valid_date: String = "",
    var vis: Double = 0.0,
    var weather: Weather = Weather(),
    var wind_cdir: String = "",
    var wind_cdir_full: String = "",
    var wind_dir: Double = 0.0,
    var wind_gust_spd: Double = 0.0,
    var wind_spd: Double = 0.0,
    var timestamp_utc: String = ""
)
