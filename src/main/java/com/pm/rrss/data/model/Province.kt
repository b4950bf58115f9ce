/*
 * Province entry; every field has a default, allowing a no-argument constructor.
 */
package com.pm.rrss.data.model

data class Province(
    var id: Int = 0,
    var name: String = "",
    var isDefault: Int = 0
)
