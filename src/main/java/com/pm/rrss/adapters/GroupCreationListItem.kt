/*
 * Edit-group list row holding creation text, passing 9 to EditGroupListItem.
 */
package com.pm.rrss.adapters

data class GroupCreationListItem(
    val text: String
) : EditGroupListItem(9)
