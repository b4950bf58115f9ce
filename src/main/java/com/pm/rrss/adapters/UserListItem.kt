/*
 * List entry wrapping a player, always passing 0 to EditGroupListItem.
 */
package com.pm.rrss.adapters

import com.pm.rrss.data.model.Player

data class UserListItem(val player: Player) : EditGroupListItem(0)
