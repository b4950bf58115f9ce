/*
 * Edit-group row pairing a Group with its leave text, passing 6 upward.
 */
package com.pm.rrss.adapters

import com.pm.rrss.data.model.Group

data class LeaveGroupListItem(
    val group: Group,
    val text: String
) : EditGroupListItem(6)
