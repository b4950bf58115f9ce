/*
 * Premium status for a player; every field except idPlayer is nullable.
 */
package com.pm.rrss.data.model

data class PremiumInfo(
    val idPlayer: String,
    val isPremium: Int?,
    val groupsLeft: Int?,
    val maxMessageLength: Int?,
)
