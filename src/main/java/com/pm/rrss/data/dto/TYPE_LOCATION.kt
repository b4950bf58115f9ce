package com.pm.rrss.data.dto

/** What the public matches filter searches by: a city (province) or a club. */
enum class TYPE_LOCATION { city, club }
