/*
 * Add-group list row holding a name text, passing 1 to AddGroupListItem.
 */
package com.pm.rrss.adapters

data class NameGroupListItem(val text: String) : AddGroupListItem(1)
