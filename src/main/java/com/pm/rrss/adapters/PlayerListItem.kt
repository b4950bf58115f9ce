/*
 * Add-group list row wrapping a Player, passing 4 to AddGroupListItem.
 */
package com.pm.rrss.adapters

import com.pm.rrss.data.model.Player

data class PlayerListItem(val player: Player) : AddGroupListItem(4)
