/*
 * List entry for a switch setting, passing its identifier to EditGroupListItem.
 */
package com.pm.rrss.adapters

data class SwitchSettingListItem(val switchIdentifier: Int, val text: String, val isChecked: Boolean) : EditGroupListItem(switchIdentifier)
