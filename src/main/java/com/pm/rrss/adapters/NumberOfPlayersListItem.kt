/*
 * Edit-group list row holding count text and an admin flag, passing 5 to EditGroupListItem.
 */
package com.pm.rrss.adapters

data class NumberOfPlayersListItem(val text: String, val isAdmin: Boolean) : EditGroupListItem(5)
