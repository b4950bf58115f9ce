/*
 * Holds a weather code as a Double plus description and icon text, with zero and empty defaults.
 */
package com.zalletor.zalletor.model

data class Weather (
    var code: Double = 0.0,
    var description: String = "",
    var icon: String = "",
)
