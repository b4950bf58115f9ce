/*
 * Add-group image row with a mutable url and an isLocal flag, passing 0.
 */
package com.pm.rrss.adapters

data class ImageGroupListItem(
    var url: String,
    val isLocal: Boolean
) : AddGroupListItem(0)
