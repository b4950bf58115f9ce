/*
 * Edit-group row holding the group name plus an isAdmin flag, passing 7 upward.
 */
package com.pm.rrss.adapters

data class GroupNameListItem(
    val text: String,
    val isAdmin: Boolean
) : EditGroupListItem(7)
