/*
 * Edit-group image row with a mutable url and an isLocal flag, passing 10.
 */
package com.pm.rrss.adapters

data class GroupImageListItem(
    var url: String,
    val isLocal: Boolean
) : EditGroupListItem(10)
