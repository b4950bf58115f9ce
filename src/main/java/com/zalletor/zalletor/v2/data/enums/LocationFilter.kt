package com.zalletor.zalletor.v2.data.enums

/**
 * Where the booking search looks for clubs. SharedPreferences stores it as 0..3 in this order.
 */
enum class LocationFilter {
    NEAR, MY_CLUBS, LOCATION, CLUB
}
