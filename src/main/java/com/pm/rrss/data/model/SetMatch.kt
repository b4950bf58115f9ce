/*
 * Holds one numbered set of the match idMatch, with t1Set and t2Set as the per-side values.
 */
package com.pm.rrss.data.model

data class SetMatch (
    val id: Int,
    val idMatch: Int,
    val numberSet: Int,
    val t1Set: Int,
    val t2Set: Int
)
